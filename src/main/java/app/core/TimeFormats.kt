package app.core

import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

/** 24-hour time, e.g. 17:30. */
fun full(locale: Locale): DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", locale)

/** 12-hour time, e.g. 5:30 PM. */
fun short(locale: Locale): DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", locale)

/** Whether the locale writes times on a 24-hour clock. */
fun use24hDefault(locale: Locale): Boolean =
    DateTimeFormatterBuilder.getLocalizedDateTimePattern(null, FormatStyle.SHORT, IsoChronology.INSTANCE, locale)
        .contains('H')
