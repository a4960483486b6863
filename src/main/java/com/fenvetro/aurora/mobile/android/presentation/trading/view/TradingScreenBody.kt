/*
 * Links the chart store to the order form and picks the chart widget. A coroutine keyed on the
 * store and the symbol forwards only OpenNewOrderForm labels to the callback. The when block then
 * draws the chosen library's widget on that same store.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.view

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.core.OpenTradingFunction
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler
import com.fenvetro.aurora.mobile.android.presentation.trading.charts.DXchartsWidget
import com.fenvetro.aurora.mobile.android.presentation.trading.charts.DXchartsWidgetLayout
import com.fenvetro.aurora.mobile.android.presentation.trading.charts.TradingViewWidget
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import com.fenvetro.aurora.mobile.common.feature.chart.OpenNewOrderForm
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The trading screen's chart in the chosen library (nothing until a library is chosen); an order
 * asked for from the chart opens the order form through [onOpenTradingFunction]. The DXcharts
 * separators run along the sides in landscape and along the top and bottom otherwise.
 */
@Composable
internal fun TradingScreenBody(
    instrumentSymbol: String,
    chartLibrary: ChartLibrary?,
    screenStateHandler: TradingScreenStateHandler,
    onOpenTradingFunction: OpenTradingFunction,
    chartState: ChartFeature,
    isExpandedScreen: Boolean,
    isCompactScreen: Boolean,
    modifier: Modifier = Modifier,
) {
    // Held as updated state, so the running collector always calls the latest callback, and a new
    // lambda does not restart the effect.
    val openTrading by rememberUpdatedState(onOpenTradingFunction)
    // A change of store or symbol cancels the old collection and starts a new one; the symbol
    // serves only as a key here.
    LaunchedEffect(chartState, instrumentSymbol) {
        // Other label types are dropped, and collection runs until the effect leaves composition.
        chartState.labels.filterIsInstance<OpenNewOrderForm>().collect {
            // The label's fields go by position, so their order must match the callback's
            // parameters.
            openTrading(it.symbol, it.isBuy, it.price, it.orderType, it.orderDurationType, it.size)
        }
    }
    when (chartLibrary) {
        ChartLibrary.TradingView -> TradingViewWidget(store = chartState, modifier = modifier)
        // An expanded screen also gets the Horizontal layout, with side separators, even in
        // portrait.
        ChartLibrary.DXcharts -> DXchartsWidget(
            store = chartState,
            layout = if (screenStateHandler.isLandscape || isExpandedScreen) DXchartsWidgetLayout.Horizontal else DXchartsWidgetLayout.Vertical,
            modifier = modifier,
        )
        // An empty Box still applies the caller's modifier while no library is chosen.
        null -> Box(modifier)
    }
}
