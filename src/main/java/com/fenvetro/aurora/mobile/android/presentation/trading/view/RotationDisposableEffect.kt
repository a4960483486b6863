package com.fenvetro.aurora.mobile.android.presentation.trading.view

import androidx.compose.runtime.DisposableEffectResult

import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler

import app.core.ResultSource2

class RotationDisposableEffect(
    rotationHelper: ResultSource2?,
    private val stateHandler: TradingScreenStateHandler
) : DisposableEffectResult {

    private val rotationHelper: ResultSource2? = rotationHelper

    /**
     * Restarts the helper that rotationEffect stopped, then cancels the state handler's scope.
     */
    override fun dispose() {
        with(rotationHelper) {
            this?.start()
            stateHandler.cancelScope()
        }
    }
}
