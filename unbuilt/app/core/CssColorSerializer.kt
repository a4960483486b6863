/*
 * Converts colours to and from CSS hex strings of the form "#RRGGBB" or "#RRGGBBAA". Each 0–255
 * channel is mapped onto a 0–1 float and back.
 */
package app.core

import kotlinx.serialization.SerializationException
import kotlin.math.roundToInt

object CssColorSerializer {
    fun deserialize(decoder: Decoder): Color2 {
        // The first character is dropped unchecked and taken to be the leading '#'.
        val colorString = decoder.decodeString().drop(1)
        if (colorString.length != 6 && colorString.length != 8) {
            throw SerializationException("Invalid css color length. Only 6 and 8 character hex colors are supported")
        }

        try {
            val red = colorString.substring(0..1).parseHexComponent()
            val green = colorString.substring(2..3).parseHexComponent()
            val blue = colorString.substring(4..5).parseHexComponent()
            // Six-digit colours have no alpha pair, so they default to fully opaque.
            val alpha = if (colorString.substringOrNull(6..7) != null) colorString.substring(6..7).parseHexComponent() else 1f

            return Color2(red, green, blue, alpha)
        } catch (exception: NumberFormatException) {
            throw SerializationException("Invalid css component: ${exception.message}")
        }
    }

    /**
     * For example, "80" is 128, and 128 divided by 255 gives about 0.502.
     */
    private fun String.parseHexComponent() = this.toInt(16).toFloat() / 255f

    fun serialize(encoder: Encoder, value: Color2) {
        encoder.encodeString(
            "#${formatComponent(value.red)}" +
                formatComponent(value.green) +
                formatComponent(value.blue) +
                formatComponent(value.alpha).replace("ff", "")
        )
    }

    private fun String.substringOrNull(indexRange: IntRange): String? {
        if (indexRange.first >= 0 && this.length > indexRange.first &&
            indexRange.last >= 0 && this.length > indexRange.last
        ) {
            return this.substring(indexRange)
        }
        return null
    }

    private fun formatComponent(component: Float): String {
        // Components outside 0–1 are rejected before being scaled to 0–255.
        if (component < 0.0f || component > 1.0f) {
            throw SerializationException("Invalid color component")
        }

        // The value is scaled and rounded, then padded to two characters.
        return JsonCodec.encode(
            value = (component * 255).roundToInt(),
            config = JsonConfigBuilder().apply { encoding().encodeDefaults(true) }.build()
        ).padStart(2, '0')
    }
}
