/*
 * Declares a contract that turns a stream of chart requests (symbol, period, optional start time)
 * into a stream of chart histories.
 */
package com.fenvetro.aurora.mobile.common.domain.chart

import app.core.ChartHistory
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.flow.Flow

interface ChartParamsMapper {
    fun mapParams(source: Flow<ChartRequestParams>): Flow<ChartHistory>

    data class ChartRequestParams(
        val symbol: String,
        val period: Period,
        val fromMillis: Long?
    )
}
