/*
 * Turns a mini-chart response into MiniChartData items in response order, pairing each chart after
 * deOptimize with its quote.
 */
package com.fenvetro.dxmarket.client.data.transport.chart

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.dxmarket.client.data.transport.chart.MiniChartData

internal fun MiniChartResponseTO.toData(): List<MiniChartData> = miniCharts
    .asSequence()
    .map { MiniChartData(it.chart.deOptimize(), it.quote) }
    .toList()
