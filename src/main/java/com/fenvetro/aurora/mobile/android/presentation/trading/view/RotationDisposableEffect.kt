/*
 * Cleanup run when the rotation effect leaves composition: restarts the rotation helper if
 * present, then cancels the state handler's scope.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.view

import androidx.compose.runtime.DisposableEffectResult

import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler

import app.core.TradingRotationHandler

class RotationDisposableEffect(
    rotationHelper: TradingRotationHandler?,
    private val stateHandler: TradingScreenStateHandler
) : DisposableEffectResult {

    private val rotationHelper: TradingRotationHandler? = rotationHelper

    override fun dispose() {
        with(rotationHelper) {
            this?.start()
            // Runs even with a null helper; only start() depends on the receiver.
            stateHandler.cancelScope()
        }
    }
}
