/*
 * Wires accelerometer-driven orientation handling into a Compose screen. tradingScreenRotation
 * builds an optional rotation handler from the device accelerometer and remembers a state handler
 * that survives recreation through a map saver. It collects the rotation handler's orientation
 * flow into OrientationCollector and stops the rotation handler while the screen is shown,
 * restarting it on disposal. It then requests the state handler's orientationCode as the screen
 * orientation and returns the state handler to the caller.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import com.fenvetro.aurora.mobile.android.presentation.trading.TradingRotationHandlerImpl
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenOrientation
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler
import com.fenvetro.aurora.mobile.android.presentation.utils.RequestScreenOrientation

import app.core.TradingRotationHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun tradingScreenRotation(): TradingScreenStateHandler {
    val context = LocalContext.current
    val rotationHelper = createRotationHandler(context)
    val stateHandler = rememberTradingViewStateHandler(rotationHandler = rotationHelper)
    LaunchedEffect(Unit) {
        // Orientation updates are collected in a separate scope, not in the effect's own scope.
        CoroutineScope(Dispatchers.Default).launch {
            // With no rotation handler, for example on a device without an accelerometer, nothing
            // is collected here.
            rotationHelper?.result?.collect(OrientationCollector(stateHandler, context))
        }
    }
    DisposableEffect(Unit) { rotationEffect(rotationHelper, stateHandler) }
    RequestScreenOrientation(orientation = stateHandler.orientationCode)
    return stateHandler
}

/**
 * Stops the helper when the effect enters; the returned result starts it again and cancels the
 * handler's scope when the effect leaves.
 */
private fun rotationEffect(rotationHelper: TradingRotationHandler?, stateHandler: TradingScreenStateHandler) =
    with(rotationHelper) {
        this?.stop()
        RotationDisposableEffect(rotationHelper, stateHandler)
    }

/**
 * Returns null if the sensor service is unavailable or the device reports no default
 * accelerometer.
 */
fun createRotationHandler(context: Context): TradingRotationHandler? {
    with(context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager) {
        return this?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            TradingRotationHandlerImpl(this, it)
        }
    }
}

val TradingScreenStateHandler.isSelectedOrientationLandscape: Boolean
    get() = orientationCode.isLandscapeOrientation

/**
 * Only the two fixed landscape codes count; for example, SCREEN_ORIENTATION_SENSOR_LANDSCAPE
 * yields false.
 */
val Int.isLandscapeOrientation: Boolean
    get() = this == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
        this == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

@Composable
fun rememberTradingViewStateHandler(rotationHandler: TradingRotationHandler?): TradingScreenStateHandler = rememberSaveable(
    saver = mapSaver(
        save = { it.toSavedMap() },
        restore = { it.restoreStateHandler(rotationHandler) },
    )
) {
    TradingScreenStateHandler(rotationHandler)
}

/**
 * The handler itself isn't saved, only its orientation code and the two enum names, so the map
 * holds just an Int and Strings.
 */
private fun TradingScreenStateHandler.toSavedMap() =
    mapOf(
        SAVED_KEY_SELECTED_ORIENTATION to orientationCode,
        SAVED_KEY_USER_ORIENTATION to sensorOrientation.name,
        SAVED_KEY_LOCK_ORIENTATION to appliedOrientation.name,
    )

/**
 * The rotation handler is supplied fresh rather than restored; a missing key or an unknown enum
 * name makes the cast or valueOf throw.
 */
private fun Map<String, Any?>.restoreStateHandler(rotationHandler: TradingRotationHandler?): TradingScreenStateHandler {
    val handler = TradingScreenStateHandler(rotationHandler)
    handler.orientationCode = this[SAVED_KEY_SELECTED_ORIENTATION] as Int
    handler.sensorOrientation =
        TradingScreenOrientation.valueOf(this[SAVED_KEY_USER_ORIENTATION] as String)
    handler.appliedOrientation =
        TradingScreenOrientation.valueOf(this[SAVED_KEY_LOCK_ORIENTATION] as String)
    return handler
}

private const val SAVED_KEY_USER_ORIENTATION = "userOrientation"

private const val SAVED_KEY_LOCK_ORIENTATION = "lockedOrientation"

private const val SAVED_KEY_SELECTED_ORIENTATION = "selectedOrientation"
