/*
 * Decides which orientation the trading screen should request by combining readings from an
 * optional TradingRotationHandler with the system auto-rotate setting. A coroutine started at
 * construction copies each reading into sensorOrientation and, when the reading differs from the
 * one last applied, may update orientationCode. applyOrientationCode records the current reading
 * as applied. These fields are Compose state, so composition sees their changes, and cancelScope
 * ends the collection.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading

import android.content.Context
import android.content.pm.ActivityInfo
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.core.LoggerFactory
import app.core.TradingRotationHandler
import kotlinx.coroutines.Dispatchers
import com.fenvetro.aurora.mobile.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TradingScreenStateHandler(private val rotationHandler: TradingRotationHandler?, private val logger: Logger = LoggerFactory.createLogger(
    TAG)) {

    companion object {
        private const val LANDSCAPE_LEFT_CODE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

        val TAG: String = TradingScreenStateHandler::class.java.simpleName
    }

    /**
     * SCREEN_ORIENTATION_UNSPECIFIED means no code chosen yet, so isLandscape falls back to the
     * sensor reading.
     */
    internal var orientationCode by mutableIntStateOf(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)



    var sensorOrientation by mutableStateOf(TradingScreenOrientation.UNSPECIFIED)
    var appliedOrientation by mutableStateOf(TradingScreenOrientation.UNSPECIFIED)
    private val autoRotateEnabled = mutableStateOf(true)
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Checks if the current screen orientation is landscape.
     */
    val isLandscape: Boolean
        get() = when (orientationCode) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> true
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> false
            else -> when (sensorOrientation) {
                TradingScreenOrientation.PORTRAIT_UPRIGHT -> false
                TradingScreenOrientation.PORTRAIT_UPSIDE_DOWN -> false
                TradingScreenOrientation.LANDSCAPE_RIGHT_TILT -> true
                TradingScreenOrientation.LANDSCAPE_LEFT_TILT -> true
                TradingScreenOrientation.UNSPECIFIED -> false
            }
        }

    init {
        observeOrientationChanges()
    }

    fun cancelScope() = scope.cancel()

    fun observeOrientationChanges() {
        scope.launch {
            // With a null rotationHandler nothing is collected, and every field keeps its initial
            // value.
            rotationHandler?.result?.collect { orientation ->
                sensorOrientation = orientation
                if (orientation != TradingScreenOrientation.UNSPECIFIED && appliedOrientation != orientation) {
                    appliedOrientation = TradingScreenOrientation.UNSPECIFIED
                    // sensorOrientation is set before canRotateTo runs, so its isLandscape
                    // fallback sees the new reading. With auto-rotate off: if orientationCode is
                    // LANDSCAPE, a LANDSCAPE_LEFT_TILT reading yields the reverse-landscape code.
                    // A later PORTRAIT_UPRIGHT reading then leaves the code unchanged.
                    if (autoRotateEnabled.value || canRotateTo(orientation)) {
                        orientationCode = sensorOrientation.toRotationCode()
                    }
                }
            }
        }
    }

    fun applyOrientationCode(orientationCode: Int) {
        // Marks the current reading as handled, so the collector does not change orientationCode
        // again until a different reading arrives.
        appliedOrientation = sensorOrientation
        this.orientationCode = orientationCode
    }

    /**
     * Changing Portrait to Landscape or vice versa is not allowed.
     */
    private fun canRotateTo(orientation: TradingScreenOrientation): Boolean {
        val portraitOrientations = listOf(
            TradingScreenOrientation.PORTRAIT_UPRIGHT,
            TradingScreenOrientation.PORTRAIT_UPSIDE_DOWN
        )
        // The screen must count as landscape, either through orientationCode or through the new
        // reading when the code falls back, and the target must not be a portrait orientation.
        return isLandscape && !portraitOrientations.contains(orientation)
    }

    /**
     * Refreshes the auto-rotate setting based on the system settings.
     */
    fun refreshAutoRotateSetting(context: Context) {
        try {
            val rotateSetting = Settings.System.getInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            )
            // The setting holds 1 when auto-rotate is on; any other value counts as off.
            setAutoRotateEnabled(rotateSetting == 1)
            logger.info("Auto rotation status was updated, new value: $rotateSetting")
        } catch (e: Settings.SettingNotFoundException) {
            logger.error("Error checking auto-rotation setting", e)
            // A missing setting is treated as auto-rotate off, so only landscape-to-landscape
            // changes follow the sensor.
            setAutoRotateEnabled(false)
        }
    }

    /**
     * Both portrait readings map to the plain portrait code. Only the left tilt maps to reverse
     * landscape.
     */
    private fun TradingScreenOrientation.toRotationCode(): Int = when (this) {
        TradingScreenOrientation.PORTRAIT_UPRIGHT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        TradingScreenOrientation.PORTRAIT_UPSIDE_DOWN -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        TradingScreenOrientation.LANDSCAPE_RIGHT_TILT -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        TradingScreenOrientation.LANDSCAPE_LEFT_TILT -> LANDSCAPE_LEFT_CODE
        TradingScreenOrientation.UNSPECIFIED -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** Sets the value of [autoRotateEnabled] based on system settings. */
    private fun setAutoRotateEnabled(enabled: Boolean) {
        autoRotateEnabled.value = enabled
    }
}
