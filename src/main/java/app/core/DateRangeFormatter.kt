/*
 * Turns a LocaleKey's start and end weekdays into display text in the default locale. formatRange
 * asks countDays how many days the range spans. It shows the full day name for one day, and
 * otherwise puts the two short day names into a string resource. countDays orders weekdays by the
 * week order that TimeUtils.firstDayOfWeekMap gives for the locale.
 */
package app.core

import android.content.Context
import androidx.annotation.StringRes
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

fun LocaleKey.formatRange(context: Context, @StringRes twoDayText: Int, @StringRes manyDayText: Int): String {
    return when {
        // A count of -1, from an end day that comes before the start, falls through to the else
        // branch and uses manyDayText.
        countDays() == 1 -> {
            getDayName(startDay)
        }
        countDays() == 2 -> {
            formatDateRange(this, context, twoDayText)
        }
        else -> formatDateRange(this, context, manyDayText)
    }
}

/**
 * The resource must take two format arguments: the short start day name, then the short end day
 * name.
 */
fun formatDateRange(range: LocaleKey, context: Context, @StringRes twoDayText: Int): String {
    val firstDay = getShortDayName(range.startDay)
    val lastDay = getShortDayName(range.endDay)
    return context.getString(twoDayText, firstDay, lastDay)
}

fun getFullDayName(dayOfWeek: DayOfWeek): String {
    return dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
}

fun getShortDayName(dayOfWeek: DayOfWeek): String {
    return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
}

fun getDayName(dayOfWeek: DayOfWeek): String {
    return getFullDayName(dayOfWeek)
}

// Number of days from the start day to the end day in the locale's week order, or -1 if the end comes first.
fun LocaleKey.countDays(locale: Locale = Locale.getDefault()): Int {
    val firstDayOfWeekMap = TimeUtils.firstDayOfWeekMap(locale)
    val endIndex = firstDayOfWeekMap.values.indexOf(endDay)
    val startIndex = firstDayOfWeekMap.values.indexOf(startDay)
    // With a Monday-first week, Monday to Wednesday gives 2 - 0 + 1 = 3. Friday to Monday gives 0
    // - 4 + 1 = -3, so the function returns -1.
    val dayCount = endIndex - startIndex + 1
    return if (dayCount >= 1) dayCount else -1
}
