/*
 * Keeps the global config in one mutable field; until install is called, getConfig returns a
 * default GlobalConfig.
 */
package com.talnetec.base.base

import com.talnetec.base.global.GlobalConfig

/**
 * Holds the framework's global configuration, installed once by the application.
 */
object MVVMLin {
    private var mConfig: GlobalConfig = GlobalConfig()

    fun install(config: GlobalConfig) {
        mConfig = config
    }

    fun getConfig(): GlobalConfig = mConfig
}
