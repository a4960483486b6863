package com.fenvetro.aurora.mobile.common.data.chart

import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.serialization.Serializable

/**
 * The chart period as stored (JSON), by the period's name.
 */
@Serializable
internal data class PeriodSerializable(val name: String) {
    fun toPeriod(): Period? = Period.values().firstOrNull { it.name == name }

    companion object {
        fun fromPeriod(period: Period) = PeriodSerializable(period.name)
    }
}
