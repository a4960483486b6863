/*
 * Embeds the view-based MiniChartView in Compose. The factory creates the view once, and the
 * update block pushes the current quote and chart into that same view each time it runs.
 */
package app.core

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
    AndroidView(
        factory = { context -> MiniChartView(context, null) },
        modifier = modifier,
        update = { view -> view.updateChart(quote, chart) }
    )
}
