package app.core

import java.time.DateTimeException
import java.time.ZoneOffset
import kotlinx.datetime.DateTimeFormatException
import kotlinx.serialization.Serializable

@Serializable(with = FP1::class)
class UtcOffset(val zoneOffset: ZoneOffset) {
    companion object {
        @Suppress("unused")
        val UTC = UtcOffset(ZoneOffset.UTC)

        fun parse(offsetString: String): UtcOffset {
            try {
                val zoneOffset = ZoneOffset.of(offsetString)
                return UtcOffset(zoneOffset)
            } catch (e: DateTimeException) {
                // An unparseable or out-of-range string such as "+25:00" makes ZoneOffset.of
                // throw. That exception is rethrown as DateTimeFormatException, with the original
                // as its cause.
                throw DateTimeFormatException(e)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is UtcOffset && zoneOffset == other.zoneOffset
    }

    override fun hashCode(): Int {
        return zoneOffset.hashCode()
    }

    override fun toString(): String {
        // Uses ZoneOffset's text form, for example "+02:00", or "Z" for UTC.
        return zoneOffset.toString()
    }

}
