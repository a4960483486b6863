/*
 * Embeds the classic MiniChartView into Compose and feeds it a quote and its chart data.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.chart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenvetro.dxmarket.client.ui.quote.minichart.MiniChartView
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

@Composable
fun MiniChart(
    quote: QuoteTO,
    chart: ChartTO,
    modifier: Modifier = Modifier
) {
    // The factory builds the view once; update runs after that and again on recomposition, pushing
    // the latest quote and chart into the same view.
    AndroidView(
        factory = { context ->
            MiniChartView(context, null) },
        modifier = modifier,
        update = { miniChartView ->
            miniChartView.updateChart(quote, chart)
        }
    )
}
