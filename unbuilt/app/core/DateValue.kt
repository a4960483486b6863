package app.core

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeParseException
import kotlinx.datetime.DateTimeFormatException
import kotlinx.serialization.Serializable

/**
 * Serialized through DateValueSerializer; ordering and equality follow the wrapped LocalDate.
 */
@Serializable(with = DateValueSerializer::class)
class DateValue(
    private val value: LocalDate
) : Comparable<DateValue> {

    /**
     * Compares this object value with the specified object value for order. Returns zero if these values
     * represent the same date, a negative number if this value is less than [other],
     * or a positive number if the value is greater than [other].
     */
    override operator fun compareTo(other: DateValue): Int =
        value.compareTo(other.value)

    /**
     * Returns the day-of-week field.
     */
    val dayOfWeek: DayOfWeek
        get() = value.dayOfWeek

    /**
     * Returns the corresponding instance of [LocalDate].
     */
    val date: LocalDate
        get() = value

    /**
     * Equality and hashCode depend only on the wrapped date, so equal dates work as the same map
     * key.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is DateValue && value == other.value)

    override fun hashCode(): Int = value.hashCode()

    /**
     * @return the value obtained from the platform specific date string conversion.
     */
    override fun toString(): String = value.toString()

    companion object {

        /**
         * The minimum of [LocalDate] from representable range of dates on platform.
         */
        public val MIN = DateValue(LocalDate.MIN)

        /**
         * The maximum of [LocalDate] from representable range of dates on platform.
         */
        @Suppress("unused")
        public val MAX = DateValue(LocalDate.MAX)

        /**
         * Returns a [DateValue] parsed from the specified [isoString] assuming ISO 8601 format.
         *
         * Valid example of a correct ISO date value:
         * - `2020-08-30`
         *
         * @throws DateTimeFormatException if the given [isoString] cannot be parsed or
         *                                 if it is not a valid ISO 8601 date format.
         */
        public fun parse(isoString: String): DateValue =
            try {
                DateValue(LocalDate.parse(isoString))
            } catch (e: DateTimeParseException) {
                // Parse failures are rethrown as DateTimeFormatException wrapping the original
                // exception, so callers catch one type.
                throw DateTimeFormatException(e)
            }
    }
}
