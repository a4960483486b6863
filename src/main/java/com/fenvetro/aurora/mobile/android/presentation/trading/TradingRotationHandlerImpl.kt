/*
 * Turns accelerometer readings into a coarse screen orientation and publishes it as a state flow.
 * start registers this object as the sensor listener, and each reading is checked against the axis
 * thresholds. A recognised orientation is emitted from a background coroutine, and stop
 * unregisters the listener and cancels that coroutine's job.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.core.TradingRotationHandler
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TradingRotationHandlerImpl(
    private val sensorManager: SensorManager,
    private val accelerometer: Sensor,
    private val xThreshold: Double = 7.0,  // X-axis threshold
    private val yThreshold: Double = 7.0   // Y-axis threshold
) : TradingRotationHandler, SensorEventListener {

    /**
     * Starts at UNSPECIFIED. As a StateFlow it keeps only the latest value and skips values equal
     * to the current one, so a steady pose reaches collectors once.
     */
    private val orientationState: MutableStateFlow<TradingScreenOrientation> =
        MutableStateFlow(TradingScreenOrientation.UNSPECIFIED)

    override fun getResult(): Flow<TradingScreenOrientation> = orientationState

    private val job: CompletableJob = Job()

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    override fun start() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun stop() {
        sensorManager.unregisterListener(this)
        job.cancel()
    }

    fun updateScreenOrientation(screenOrientation: TradingScreenOrientation) {
        scope.launch {
            orientationState.emit(screenOrientation)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]  // X-axis value
            val y = event.values[1]  // Y-axis value

            // Readings are in m/s² and gravity is about 9.8, so a threshold of 7 needs most of
            // gravity on one axis. Held upright, y ≈ 9.5 gives PORTRAIT_UPRIGHT. x ≈ 8 gives
            // LANDSCAPE_RIGHT_TILT even when y also exceeds 7, because x is tested first. Lying
            // flat, both are near 0, so the reading is dropped and the last state stays.
            val orientation = when {
                x > xThreshold -> TradingScreenOrientation.LANDSCAPE_RIGHT_TILT  // Right-oriented landscape
                x < -xThreshold -> TradingScreenOrientation.LANDSCAPE_LEFT_TILT  // Left-oriented landscape
                y > yThreshold -> TradingScreenOrientation.PORTRAIT_UPRIGHT        // Upright portrait
                else -> return  // Ignore unclear orientations
            }

            updateScreenOrientation(orientation)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
