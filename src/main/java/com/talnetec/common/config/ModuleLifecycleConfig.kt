/*
 * Prepares app-wide services in a fixed order: MMKV storage, then ARouter's route tables, then
 * ARouter itself. getInstance returns one lazily created object. initModuleAhead can run again for
 * a new Application because the router is torn down first.
 */
package com.talnetec.common.config

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.tencent.mmkv.MMKV

/**
 * 模块初始化: the app-wide set-up the modules need before any screen runs.
 */
class ModuleLifecycleConfig private constructor() {

    /** Opens the key-value store and the router. */
    fun initModuleAhead(application: Application) {
        MMKV.initialize(application)
        // The route tables are registered before init, as ARouter's Gradle plugin would have done
        // (no dex to scan here); destroy lets init run again for a new Application.
        runCatching { ARouter.getInstance().destroy() }
        // The root table fills groups with each group's class under its group name. Each class is
        // instantiated and registered together with the fixed arouter group, all before init.
        val groups = HashMap<String, Class<out IRouteGroup>>().also { `ARouter$$Root$$app`().loadInto(it) }
        (listOf(`ARouter$$Group$$arouter`()) + groups.values.map { it.newInstance() })
            .forEach { group -> LogisticsCenter.addRouteGroupDynamic(null, group) }
        ARouter.init(application)
    }

    companion object {
        private val config by lazy { ModuleLifecycleConfig() }

        @JvmStatic
        fun getInstance() = config
    }
}
