/*
 * Defines a contract turning a stream of bar requests (symbol, optional start millis, period) into
 * chart histories.
 */
package com.fenvetro.aurora.mobile.common.data.chart

import app.core.ChartHistory
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.flow.Flow

interface BarsTransformer {

    data class BarsParams(val symbol: String, val fromMillis: Long?, val period: Period)

    fun getBars(params: Flow<BarsParams>): Flow<ChartHistory>
}
