/*
 * Turns a mini-chart response into MiniChartData items, skipping entries that are not MiniChartTO
 * and pairing each chart's mergeCandle() result with its quote.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO

fun MiniChartResponseTO.toMiniChartList(): List<MiniChartData> = miniCharts.asSequence()
    .filterIsInstance<MiniChartTO>()
    .map { miniChartTO -> miniChartTO.toMiniChart() }
    .toList()

fun MiniChartTO.toMiniChart() = MiniChartData(
    chart.mergeCandle(),
    quote
)
