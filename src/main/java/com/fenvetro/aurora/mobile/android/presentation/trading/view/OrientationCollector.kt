/*
 * Treats every orientation value from the collected flow as a trigger only: the value is discarded
 * and the state handler re-reads the auto-rotate setting using the stored context.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.view

import android.content.Context

import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenOrientation
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler

import kotlinx.coroutines.flow.FlowCollector

class OrientationCollector(
    private val stateHandler: TradingScreenStateHandler,
    private val context: Context,
) : FlowCollector<TradingScreenOrientation> {

    override suspend fun emit(value: TradingScreenOrientation) {
        stateHandler.refreshAutoRotateSetting(context)
    }
}
