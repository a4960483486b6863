/*
 * Shows a scrollable information page for one trading symbol, with a toolbar titled by the
 * instrument name and a back button above a column of four embedded fragments. Before the
 * fragments are placed, RunSymbolDetailsData starts a details request for the symbol. All four
 * fragments receive the same argument bundle, which holds the symbol and an expanded flag.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrumentinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import app.core.ApiClient
import app.core.ArrowLeft
import app.core.AuroraModernToolbar
import app.core.FeedKey
import app.core.IconsCollection
import app.core.PipeFactory
import app.core.ToolbarNavigationButton
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import org.koin.compose.koinInject

/**
 * The caller's modifier goes only to the Scaffold. The inner content builds its own modifiers, and
 * onBackPress is reached only through the toolbar's navigation button.
 */
@Composable
fun InstrumentInfoWidget(
    symbol: String,
    instrumentName: String,
    modifier: Modifier = Modifier,
    onBackPress: () -> Unit
) {
    Scaffold(modifier, topBar = {
        AuroraModernToolbar(title = instrumentName, navigationIcon = {
            ToolbarNavigationButton(
                icon = IconsCollection.ArrowLeft,
                onClick = onBackPress,
                size = 24.dp
            )
        })
    }) {
        // Applying the Scaffold's content padding keeps the content below the toolbar. The scroll
        // is set on this Box, so the whole stack of fragments scrolls as one, and
        // rememberScrollState keeps the position across recompositions.
        Box(
            modifier = Modifier
                .padding(it)
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier
                    .padding(top = 8.dp, bottom = 16.dp)
                    .padding(horizontal = 16.dp)
            ) {
                RunSymbolDetailsData(symbol = symbol)
                // Keyed on symbol, the bundle is rebuilt only when the symbol changes. Otherwise
                // the same instance is passed to every fragment below.
                val args = remember(symbol) { bundleOf("symbol" to symbol, "expanded" to true) }
                // Each fragment gets its own rememberFragmentState, so the four hosted fragments
                // keep separate state. fillMaxWidth lets each one span the padded column.
                AndroidFragment<InstrumentDetailsWidget>(
                    modifier = Modifier.fillMaxWidth(),
                    fragmentState = rememberFragmentState(),
                    arguments = args
                )
                AndroidFragment<TradingHoursWidget>(
                    modifier = Modifier.fillMaxWidth(),
                    fragmentState = rememberFragmentState(),
                    arguments = args
                )
                AndroidFragment<ExDividendsWidget>(
                    modifier = Modifier.fillMaxWidth(),
                    fragmentState = rememberFragmentState(),
                    arguments = args
                )
                AndroidFragment<FinancingWidget>(
                    modifier = Modifier.fillMaxWidth(),
                    fragmentState = rememberFragmentState(),
                    arguments = args
                )
            }
        }
    }
}

// Requests the symbol's chart details once per symbol so the fragments below can show them.
@Composable
fun RunSymbolDetailsData(
    symbol: String,
    apiClient: ApiClient = koinInject<PipeFactory>().getConnection()
) {
    // The effect restarts only when symbol changes, and the previous run is cancelled. A different
    // apiClient on its own does not trigger a new request.
    LaunchedEffect(symbol) {
        // The feed key joins the provider with a per-symbol name, so the symbol "EURUSD" uses the
        // feed "chart_details_EURUSD".
        val feed = apiClient.getFeed(
            FeedKey(
                SymbolDetailProvider.instance,
                "chart_details_" + symbol
            )
        )
        // The parameters are filled first, with an automatic range and one-minute aggregation, and
        // only then passed to updateRequest.
        val detailSymbol = SymbolDetailsParamsTO()
        detailSymbol.setSymbol(symbol)
        detailSymbol.setRange(ChartRangeEnum.AUTO)
        detailSymbol.setPeriod(ChartAggregationPeriodEnum.MIN1)
        feed.updateRequest(detailSymbol)
    }
}
