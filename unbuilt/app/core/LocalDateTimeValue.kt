/*
 * Wraps java.time.LocalDateTime as a comparable, serializable value whose ordering, equality, hash
 * and text all come from the wrapped value.
 */
package app.core

import java.time.LocalDateTime
import java.time.format.DateTimeParseException
import kotlinx.datetime.DateTimeFormatException
import kotlinx.serialization.Serializable

@Serializable(with = LocalDateTimeSerializer::class)
class LocalDateTimeValue(private val value: LocalDateTime) : Comparable<LocalDateTimeValue> {
    override fun compareTo(other: LocalDateTimeValue): Int = value.compareTo(other.value)

    fun toDate(): DateValue = DateValue(value.toLocalDate())

    override fun equals(other: Any?): Boolean =
        this === other || other is LocalDateTimeValue && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()

    companion object {
        fun parse(isoString: String): LocalDateTimeValue = try {
            LocalDateTimeValue(LocalDateTime.parse(isoString))
        } catch (e: DateTimeParseException) {
            // The error is rethrown so callers see kotlinx's DateTimeFormatException instead of
            // java.time's parse exception.
            throw DateTimeFormatException(e)
        }

        @JvmField
        val MIN = LocalDateTimeValue(LocalDateTime.MIN)

        @JvmField
        val MAX = LocalDateTimeValue(LocalDateTime.MAX)
    }
}
