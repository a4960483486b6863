/*
 * Turns each chart error event it collects into an error notification shown to the user.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.charts

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature
import kotlinx.coroutines.flow.FlowCollector

internal class ChartMessageNotifier(
    private val notifier: Notifier
) : FlowCollector<ChartFeature.ChartEvent.ChartError> {

    override suspend fun emit(value: ChartFeature.ChartEvent.ChartError) {
        // Each error kind listed here picks its own string resource, which is passed to the
        // notifier's error call.
        when (value) {
            is ChartFeature.ChartEvent.ChartError.NetworkError -> notifier.error(R.string.common_connection_error)
            is ChartFeature.ChartEvent.ChartError.NotExpectedError -> notifier.error(R.string.unexpected_intent_error)
            is ChartFeature.ChartEvent.ChartError.SymbolNotFoundError -> notifier.error(R.string.symbol_not_found_error)
        }
    }
}
