/*
 * Converts dates and instants to zone-aware values and tells whether a zone has a fixed offset.
 */
package app.core

import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.datetime.DateTimeArithmeticException

/**
 * atStartOfDay applies the zone's rules, so a day whose midnight is skipped starts at the first
 * valid time.
 */
fun ISODate.toStartOfDayInstant(timeZone: ZoneWrapper): InstantValue = InstantValue(definedDate.atStartOfDay(timeZone.definedTimeZone).toInstant())

fun InstantValue.toLocalDateTime(timeZone: ZoneWrapper): LocalDateTimeValue {
    try {
        return LocalDateTimeValue(LocalDateTime.ofInstant(definedInstant, timeZone.definedTimeZone))
    } catch (e: DateTimeException) {
        // The java.time exception is rethrown as the kotlinx type, kept as its cause.
        throw DateTimeArithmeticException(e)
    }
}

val ZoneId.isFixedOffset2: Boolean get() = hasFixedRules()

// Reading the zone rules may fail with ArrayIndexOutOfBoundsException; such a zone counts as not fixed.
private fun ZoneId.hasFixedRules(): Boolean {
    try {
        return rules.isFixedOffset
    } catch (e: ArrayIndexOutOfBoundsException) {
        return false
    }
}
