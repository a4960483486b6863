package app.core

import com.fenvetro.aurora.mobile.model.chart.Period

/**
 * Bars of one period loaded from [from] (ms); [isComplete] tells that no older bars exist.
 */
data class ChartHistory(
    val from: Long,
    val bars: List<Bar>,
    val isComplete: Boolean,
    val period: Period,
)
