/*
 * Writes a UInt as an inline signed Int and reads it back. toInt and toUInt reinterpret the same
 * 32 bits, so 4294967295u is written as -1 and decodes back to 4294967295u.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UIntSerializer : KSerializer<UInt> {
    public override val descriptor: SerialDescriptor = Bo0.a("kotlin.UInt",
        Int.serializer())

    public override fun deserialize(decoder: Decoder): UInt {
        return decoder.decodeInline(descriptor).decodeInt().toUInt()
    }

    public override fun serialize(encoder: Encoder, value: UInt) {
        encoder.encodeInline(descriptor).encodeInt(value.toInt())
    }
}
