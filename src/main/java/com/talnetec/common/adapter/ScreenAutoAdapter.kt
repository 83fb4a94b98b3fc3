/*
 * Rescales the app's and an activity's DisplayMetrics so that a chosen design width in dp spans
 * the screen. setup records the system density once and keeps the font ratio current; match then
 * writes the new density into both metrics objects. match does nothing until setup has run.
 */
package com.talnetec.common.adapter

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration

/**
 * 屏幕适配: scales dp so that a design width (in dp) fills the screen's width.
 */
object ScreenAutoAdapter {
    private var appDensity = 0f
    private var appScaledDensity = 0f
    private var app: Application? = null

    /** Remembers the system density; a font-size change in the settings updates the scale. */
    fun setup(application: Application) {
        app = application
        val metrics = application.resources.displayMetrics
        // Only the first call records the densities and registers the callback; a later call only
        // replaces app.
        if (appDensity == 0f) {
            appDensity = metrics.density
            appScaledDensity = metrics.scaledDensity
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    if (newConfig.fontScale > 0) {
                        appScaledDensity = application.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {}
            })
        }
    }

    /** Sets the activity's (and the app's) density so designWidth dp is the screen width. */
    fun match(activity: Activity, designWidth: Float) {
        if (appDensity == 0f) return
        val appMetrics = app!!.resources.displayMetrics
        // Example: 1080 px across with a design width of 360 gives density 3.0 and 480 dpi. A
        // system density of 2.75 with a scaled density of 3.025 is a font ratio of 1.1, so the
        // scaled density becomes 3.3.
        val targetDensity = appMetrics.widthPixels / designWidth
        val targetScaledDensity = targetDensity * (appScaledDensity / appDensity)
        val targetDpi = (160 * targetDensity).toInt()
        // Both metrics objects are written, so resources read through either the app or the
        // activity use the new density.
        for (metrics in listOf(appMetrics, activity.resources.displayMetrics)) {
            metrics.density = targetDensity
            metrics.scaledDensity = targetScaledDensity
            metrics.densityDpi = targetDpi
        }
    }
}
