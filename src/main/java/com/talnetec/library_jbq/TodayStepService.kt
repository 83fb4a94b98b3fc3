/*
 * Runs as a sticky started service that can also be bound. onCreate registers for the step
 * counter, each event goes to TodayStepManager, and the binder answers from the stored count. A
 * client therefore sees the last saved total rather than a fresh sensor read.
 */
package com.talnetec.library_jbq

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder

/**
 * Counts today's steps from the step-counter sensor while it runs, and answers
 * getCurrentTimeSportStep to the clients bound to it.
 */
class TodayStepService : Service(), SensorEventListener {

    private var sensorManager: SensorManager? = null

    private val binder = object : ISportStepInterface.Stub() {
        // Binder calls arrive on binder threads; TodayStepManager's synchronized methods keep this
        // read from overlapping a write made by a sensor event.
        override fun getCurrentTimeSportStep(): Int = TodayStepManager.todaySteps(this@TodayStepService)
    }

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager
        // Phones without a step counter count nothing.
        manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, so that counting
     * resumes.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent): IBinder = binder

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            // values[0] is the steps since boot as a float, truncated to an Int for the manager.
            TodayStepManager.onSensorTotal(this, event.values[0].toInt())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onDestroy() {
        // Unregistering stops events reaching a destroyed service; the field is null only if
        // onCreate never ran.
        sensorManager?.unregisterListener(this)
        super.onDestroy()
    }
}
