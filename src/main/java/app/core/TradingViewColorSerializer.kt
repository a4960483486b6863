/*
 * Serializes RgbColor as a primitive string-kind value, passing both encoding and decoding
 * straight to ColorCodec, so the wire format is whatever that codec produces.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TradingViewColorSerializer : KSerializer<RgbColor> {

    private val delegate = ColorCodec

    /**
     * The serial name is a fixed string, independent of this object's own name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "com.fenvetro.aurora.mobile.common.ui.chart.serializers.ColorToTradingViewStringSerializer",
            PrimitiveKind.STRING
        )

    override fun serialize(encoder: Encoder, value: RgbColor) {
        delegate.encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): RgbColor = delegate.decode(decoder)
}
