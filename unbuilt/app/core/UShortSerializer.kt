/*
 * Serializes UShort as an inline Short: toShort maps 65535 to -1 on write, and toUShort restores
 * 65535 on read, so no value is lost.
 */
package app.core

@OptIn(ExperimentalUnsignedTypes::class)
public object UShortSerializer : KSerializer<UShort> {

    public override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor("kotlin.UShort", Short.serializer())

    public override fun deserialize(decoder: Decoder): UShort =
        decoder.decodeInline(descriptor).decodeShort().toUShort()

    public override fun serialize(encoder: Encoder, value: UShort) {
        encoder.encodeInline(descriptor).encodeShort(value.toShort())
    }
}
