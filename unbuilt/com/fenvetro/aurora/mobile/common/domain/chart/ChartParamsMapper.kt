package com.fenvetro.aurora.mobile.common.domain.chart

import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.flow.Flow

internal interface ChartParamsMapper {
    fun mapParams(source: Flow<Params>): Flow<Params>

    /**
     * fromMillis is nullable, so a null start time has to be carried through mapParams unchanged.
     */
    data class Params(
        val symbol: String,
        val period: Period,
        val fromMillis: Long?
    )
}
