/*
 * Builds java.time formatters for times, date-times and dates, using the JVM default locale unless
 * one is given. Date patterns start from the locale's SHORT localized pattern with every run of y
 * cut to yy, so a pattern such as dd.MM.yyyy becomes dd.MM.yy.
 */
package app.core

import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

// Takes the locale's pattern and shortens any year field to two digits.
private fun localizedShortYearPattern(locale: Locale, style: FormatStyle? = null): String =
    DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, style, IsoChronology.INSTANCE, locale)
        .replace(Regex("y+"), "yy")

/**
 * The locale only sets the am/pm text; field order comes from the fixed pattern.
 */
fun twelveHourTimeFormatter(locale: Locale): DateTimeFormatter =
    DateTimeFormatter.ofPattern("h:mm a").withLocale(locale)

fun twentyFourHourTimeFormatter(locale: Locale): DateTimeFormatter =
    DateTimeFormatter.ofPattern("HH:mm").withLocale(locale)

fun defaultDateTimeFormatter() = shortDateTimeFormatter()
fun shortDateTimeFormatter(locale: Locale = Locale.getDefault()) =
    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withLocale(locale)

fun shortTimeFormatter(locale: Locale = Locale.getDefault()) =
    DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale)

fun twoDigitYearDateFormatter(locale: Locale = Locale.getDefault()) =
    DateTimeFormatter.ofPattern(localizedShortYearPattern(locale), locale)

fun defaultDateFormatter() = shortDateFormatter()
/**
 * SHORT is passed as the time style here, so the pattern also holds the locale's time fields.
 */
fun shortDateFormatter(locale: Locale = Locale.getDefault()) = DateTimeFormatter
    .ofPattern(localizedShortYearPattern(locale, FormatStyle.SHORT), locale)
