/*
 * Installs a global config that uses ViewModelFactory as its view model factory, doing this in
 * attachBaseContext so it is set before onCreate runs.
 */
package com.talnetec.base.base

import android.app.Application
import android.content.Context
import com.talnetec.base.global.GlobalConfig

open class BaseApplication : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MVVMLin.install(
            GlobalConfig().apply {
                viewModelFactory = ViewModelFactory()
            }
        )
    }
}
