package com.fenvetro.aurora.mobile.android.presentation.views.chart

import androidx.compose.foundation.Canvas
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

@Composable
fun MiniChart(
    quote: QuoteTO,
    chart: ChartTO,
    modifier: Modifier = Modifier
) {
    // A line through the chart's close prices; fewer than two points cannot form a line, so such
    // charts draw nothing. (The first commit's MiniChartView chain waits in unbuilt/.)
    val color = MaterialTheme.colors.primary
    Canvas(modifier) {
        val close = chart.close
        val n = close.size()
        if (n < 2) return@Canvas
        val values = (0 until n).map { close.getDouble(it) }
        val min = values.minOrNull()!!
        val range = (values.maxOrNull()!! - min).takeIf { it > 0 } ?: 1.0
        val points = values.mapIndexed { i, v ->
            Offset(size.width * i / (n - 1), (size.height * (1 - (v - min) / range)).toFloat())
        }
        points.zipWithNext { a, b -> drawLine(color, a, b, strokeWidth = 2f) }
    }
}
