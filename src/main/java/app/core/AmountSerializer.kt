/*
 * Encodes a DecimalValue as a double primitive for kotlinx.serialization; the conversion is
 * one-way, so writing works but reading always throws.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AmountSerializer : KSerializer<DecimalValue> {
    /**
     * Declares a DOUBLE primitive kind so formats expect a bare number, matching the encodeDouble
     * call below.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName =
            "com.fenvetro.aurora.mobile.common.dxcharts.model.serializers.DecimalSerializer",
        kind = PrimitiveKind.DOUBLE
    )

    override fun deserialize(decoder: Decoder): DecimalValue =
        throw NotImplementedError("Deserializing Decimal from Double isn't supported")

    override fun serialize(encoder: Encoder, value: DecimalValue) {
        encoder.encodeDouble(value.asDouble())
    }
}
