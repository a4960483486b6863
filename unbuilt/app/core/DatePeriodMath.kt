/*
 * Adds a date period to a DateValue using java.time, and reports range overflow as
 * kotlinx-datetime's arithmetic exception.
 */
package app.core

import java.time.DateTimeException
import java.time.LocalDate
import kotlinx.datetime.DateTimeArithmeticException

internal object DatePeriodMath {
    private val minEpochDay = LocalDate.MIN.toEpochDay()
    private val maxEpochDay = LocalDate.MAX.toEpochDay()

    fun plusPeriod(d: DateValue, period: DatePeriod): DateValue {
        try {
            var result: LocalDate = d.value
            // Months are applied before days, and plusMonths clamps to the month's end. For
            // example, 2023-01-30 plus one month and one day gives Feb 28, then Mar 1. Adding days
            // first would give Jan 31, then Feb 28.
            if (period.totalMonths != 0) {
                result = result.plusMonths(period.totalMonths.toLong())
            }
            if (period.days != 0) {
                result = result.plusDays(period.days.toLong())
            }
            return DateValue(result)
        } catch (e: DateTimeException) {
            throw DateTimeArithmeticException("The result of adding ${d.value} to $d is out of LocalDate range.")
        }
    }
}
