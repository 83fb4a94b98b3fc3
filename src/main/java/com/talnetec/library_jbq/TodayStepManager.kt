/*
 * The service feeds each sensor reading to onSensorTotal, which stores date, base, last reading
 * and steps in one SharedPreferences file. todaySteps reads that file back for binder clients.
 * Both methods are synchronized on the object.
 */
package com.talnetec.library_jbq

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Today's step count, kept across service and app restarts. The step-counter sensor reports the
 * steps since the phone booted; today's steps are that total less the total at the first reading
 * of the day.
 */
object TodayStepManager {

    /**
     * Filled on first use by store; init only fills it earlier.
     */
    private var preferences: SharedPreferences? = null

    /** Opens the store of today's count; the app calls it before it starts TodayStepService. */
    @JvmStatic
    fun init(application: Application) {
        store(application)
    }

    private fun store(context: Context): SharedPreferences =
        preferences ?: context.getSharedPreferences("today_step", Context.MODE_PRIVATE).also { preferences = it }

    /**
     * Day key in the default time zone; a change in this string is what starts a new day.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /** Takes a reading of the sensor (steps since boot) and returns today's steps. */
    @Synchronized
    fun onSensorTotal(context: Context, total: Int): Int {
        val store = store(context)
        val today = today()
        var steps = store.getInt("steps", 0)
        // With no stored base, the current total is the default, so a first reading gives 0 steps.
        var base = store.getInt("base", total)
        if (store.getString("date", null) != today) {
            // A new day counts from this reading.
            steps = 0
            base = total
        } else if (total < store.getInt("last", 0)) {
            // The phone rebooted and its counter restarted from 0: add to the steps already counted.
            base = -steps
        }
        // For example, on the same day a base of 1000 and a reading of 1500 give 500. After a
        // reboot, with 500 stored and a reading of 30, the base becomes -500 and the steps 530.
        steps = total - base
        // last keeps the raw reading so that the next call can detect a counter that went
        // backwards.
        store.edit().putString("date", today).putInt("base", base).putInt("last", total).putInt("steps", steps).apply()
        return steps
    }

    /** Today's steps from the last reading; 0 once the day has changed. */
    @Synchronized
    fun todaySteps(context: Context): Int {
        val store = store(context)
        // The date check makes a count left from an earlier day read as 0 until the first reading
        // today.
        return if (store.getString("date", null) == today()) store.getInt("steps", 0) else 0
    }
}
