/*
 * Converts between the app's chart Period values and AggregationPeriod amount-and-unit pairs in
 * both directions, and copies a Bar's fields into a ChartBar.
 */
package app.core

import com.fenvetro.aurora.mobile.common.dxcharts.model.AggregationPeriod
import com.fenvetro.aurora.mobile.common.dxcharts.model.AggregationPeriod.DurationType.*
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.model.chart.Period.*

object BarConverter {

    // The when is used as an expression over Period, so it must be exhaustive: adding an enum
    // value stops compilation until it gets a mapping here.
    fun Period.toAggregationPeriod() = when (this) {
        MIN1 -> AggregationPeriod(1, MINUTES)
        MIN5 -> AggregationPeriod(5, MINUTES)
        MIN10 -> AggregationPeriod(10, MINUTES)
        MIN15 -> AggregationPeriod(15, MINUTES)
        MIN30 -> AggregationPeriod(30, MINUTES)
        HOUR1 -> AggregationPeriod(1, HOURS)
        HOUR2 -> AggregationPeriod(2, HOURS)
        HOUR4 -> AggregationPeriod(4, HOURS)
        HOUR6 -> AggregationPeriod(6, HOURS)
        HOUR8 -> AggregationPeriod(8, HOURS)
        DAY -> AggregationPeriod(1, DAYS)
        WEEK -> AggregationPeriod(1, WEEKS)
        MONTH -> AggregationPeriod(1, MONTHS)
        YEAR -> AggregationPeriod(1, YEARS)
    }

    fun Bar.toChartCandle() = ChartBar(
        time, high, low, open, close, volume
    )

    // A linear search that reuses the forward mapping, so both directions stay consistent. For
    // example, AggregationPeriod(4, HOURS) yields HOUR4, and a pair that no Period maps to makes
    // first throw NoSuchElementException.
    fun AggregationPeriod.toPeriod() = Period.entries.first { period ->
        period.toAggregationPeriod().compareTo(this) == 0
    }
}
