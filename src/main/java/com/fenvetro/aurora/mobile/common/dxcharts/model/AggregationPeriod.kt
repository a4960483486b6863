/*
 * Encodes as its duration plus the short unit code given by each SerialName. The seconds per unit
 * are used only to order periods, so sorting puts shorter spans first.
 */
package com.fenvetro.aurora.mobile.common.dxcharts.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A DXcharts aggregation period: [duration] of [durationType]. Periods compare by their length,
 * so 60 minutes equals 1 hour.
 */
@Serializable
data class AggregationPeriod(val duration: Int, val durationType: DurationType) : Comparable<AggregationPeriod> {

    @Serializable
    enum class DurationType(internal val seconds: Long) {
        @SerialName("s") SECONDS(1),
        @SerialName("m") MINUTES(60),
        @SerialName("h") HOURS(3_600),
        @SerialName("d") DAYS(86_400),
        @SerialName("w") WEEKS(604_800),
        @SerialName("mo") MONTHS(2_592_000),
        @SerialName("y") YEARS(31_104_000),
    }

    /**
     * Multiplies in Long, so 2 weeks and 14 days both give 1,209,600 and compare as 0, though
     * equals still tells them apart.
     */
    override fun compareTo(other: AggregationPeriod): Int =
        compareValues(duration * durationType.seconds, other.duration * other.durationType.seconds)
}
