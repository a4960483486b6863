package app.core

import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Puts the financing days of an instrument into the rows its widget shows.
 */
object StatisticsFormatter {

    /**
     * The days in week order of the given locale (Monday first for most of Europe, Sunday first in
     * the US).
     */
    fun formatItems(rows: List<DayFinancing>, locale: Locale): List<FinancingRow> {
        val firstDay = WeekFields.of(locale).firstDayOfWeek
        return rows.sortedBy { (it.dayOfWeek.value - firstDay.value + 7) % 7 }
    }
}
