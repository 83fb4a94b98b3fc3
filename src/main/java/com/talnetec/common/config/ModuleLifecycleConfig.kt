package com.talnetec.common.config

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV

/**
 * 模块初始化: the app-wide set-up the modules need before any screen runs.
 */
class ModuleLifecycleConfig private constructor() {

    /** Opens the key-value store and the router. */
    fun initModuleAhead(application: Application) {
        MMKV.initialize(application)
        // (route table registration goes here, before ARouter.init)
        ARouter.init(application)
    }

    companion object {
        private val config by lazy { ModuleLifecycleConfig() }

        @JvmStatic
        fun getInstance() = config
    }
}
