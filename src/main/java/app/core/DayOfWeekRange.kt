/*
 * Pairs a start and an end DayOfWeek as a value with structural equality.
 */
package app.core

import java.time.DayOfWeek

data class DayOfWeekRange(val startDay: DayOfWeek, val endDay: DayOfWeek)
