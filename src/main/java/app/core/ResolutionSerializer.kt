/*
 * Converts a Resolution to and from a single string made of a whole number and an optional unit
 * letter. Encoding folds hours into minutes (times 60) and years into months (times 12), and
 * writes minutes with no letter. Decoding reads the number in front of the trailing non-digits and
 * picks the unit from the last character. Because of this, a round trip does not always return the
 * same unit: two hours encode as "120" and decode as 120 minutes.
 */
package app.core

import com.fenvetro.aurora.mobile.common.tradingview.Resolution
import com.fenvetro.aurora.mobile.common.tradingview.Resolution.Units
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object ResolutionSerializer : KSerializer<Resolution> {

    /**
     * Declaring a primitive STRING kind means a format writes the value as a plain string rather
     * than as an object.
     */
    public override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.fenvetro.aurora.mobile.common.tradingview.serializers.ResolutionToStringSerializer",
        PrimitiveKind.STRING
    )

    public override fun serialize(encoder: Encoder, value: Resolution) {
        encoder.writeResolution(value)
    }

    public override fun deserialize(decoder: Decoder): Resolution {
        // If the string is empty or the part before the trailing letters is not an integer, the
        // number fails to parse and a SerializationException is thrown; for example "1.5D" fails
        // this way.
        val encoded: String = decoder.decodeString()
        // Everything up to and including the last digit is the number, the last character is the unit.
        val amount: Int = encoded.dropLastWhile { it.isDigit().not() }.toIntOrNull()
            ?: throw SerializationException("Couldn't find a valid number in $encoded")
        // Any last character other than T, D, W or M, including a digit, gives MINUTES, so "15"
        // decodes as 15 minutes.
        val units: Units = when (encoded.lastOrNull()) {
            'T' -> Units.TICKS
            'D' -> Units.DAYS
            'W' -> Units.WEEKS
            'M' -> Units.MONTHS
            else -> Units.MINUTES
        }

        return Resolution(amount, units)
    }

    private fun Encoder.writeResolution(value: Resolution) {
        val multiplier: Int
        val postfix: String
        // The when expression covers every unit, so the compiler sees both vals definitely
        // assigned before they are used below.
        when(value.units) {
            Units.TICKS -> {
                multiplier = 1
                postfix = "T"
            }
            Units.SECONDS -> {
                multiplier = 1
                postfix = "S"
            }
            Units.MINUTES -> {
                multiplier = 1
                postfix = ""
            }
            Units.HOURS -> {
                // Hours are sent as minutes with no letter, so 4 hours becomes "240".
                multiplier = 60
                postfix = ""
            }
            Units.DAYS -> {
                multiplier = 1
                postfix = "D"
            }
            Units.WEEKS -> {
                multiplier = 1
                postfix = "W"
            }
            Units.MONTHS -> {
                multiplier = 1
                postfix = "M"
            }
            Units.YEARS -> {
                // Years are sent as months with the M letter, so 1 year becomes "12M" and decodes
                // as 12 months.
                multiplier = 12
                postfix = "M"
            }
        }
        val amount: Int = value.amount * multiplier
        encodeString("$amount$postfix")
    }
}
