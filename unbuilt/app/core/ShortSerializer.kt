/*
 * Writes and reads Short values. serialize accepts any Number and narrows it with toShort, so an
 * Int 70000 is written as 4464.
 */
package app.core

/**
 * Сериализатор для [Short]
 */
object ShortSerializer : ValueSerializer<Short> {

    override val descriptor: TypeDescriptor = PrimitiveTypeDescriptor("kotlin.Short", PrimitiveTypeKind.ShortKind)

    override fun serialize(encoder: ValueEncoder, value: Any?) {
        encodeValue(encoder, (value as Number).toShort())
    }

    override fun deserialize(decoder: ValueDecoder): Short = decoder.decodeShort()

    fun encodeValue(encoder: ValueEncoder, value: Short) {
        encoder.encodeShort(value)
    }
}
