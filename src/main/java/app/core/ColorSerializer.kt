/*
 * Serializes RgbColor as a single primitive string value by handing both directions to ColorCodec.
 * The object adds no logic of its own: the descriptor only tells formats to expect one STRING-kind
 * value under the fixed serial name.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorSerializer : KSerializer<RgbColor> {
    /**
     * Every call to serialize and deserialize goes through this codec, so a change to the string
     * format belongs there.
     */
    private val codec: ColorCodec = ColorCodec
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.fenvetro.aurora.mobile.common.ui.chart.serializers.ColorToDXchartsStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RgbColor) {
        codec.encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): RgbColor {
        return codec.decode(decoder)
    }
}
