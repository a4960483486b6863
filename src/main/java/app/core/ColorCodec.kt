package app.core

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.math.roundToInt

/**
 * Writes a colour as the CSS text "rgba(r, g, b, a)" both chart pages read, with the channels
 * from 0 to 255 and alpha from 0 to 1, and reads it back.
 */
object ColorCodec {
    fun encode(encoder: Encoder, value: RgbColor) {
        encoder.encodeString(
            "rgba(${(value.red * 255).roundToInt()}, ${(value.green * 255).roundToInt()}, " +
                "${(value.blue * 255).roundToInt()}, ${value.alpha})"
        )
    }

    fun decode(decoder: Decoder): RgbColor {
        val text = decoder.decodeString()
        val parts = text.removePrefix("rgba(").removeSuffix(")").split(",").map { it.trim().toFloatOrNull() }
        if (parts.size != 4 || parts.any { it == null }) throw SerializationException("Not an rgba colour: $text")
        return RgbColor(parts[0]!! / 255, parts[1]!! / 255, parts[2]!! / 255, parts[3]!!)
    }
}
