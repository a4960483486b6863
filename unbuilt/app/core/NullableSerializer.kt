/*
 * Wraps a serializer of non-null values so that it also handles null. A not-null mark is written
 * before each present value, and a null marker is written otherwise.
 */
package app.core

class NullableSerializer<T : Any>(private val valueSerializer: Described<T>) : Described<T?> {
    override val descriptor: SerialDescriptor =
        NullableSerialDescriptor(valueSerializer.descriptor)

    /**
     * The mark is read first, and the wrapped serializer runs only when the mark says not-null.
     */
    override fun deserialize(decoder: Decoder): T? =
        if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(valueSerializer)
        else decoder.decodeNull()

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(valueSerializer, value)
        } else
            encoder.encodeNull()
    }

    /**
     * Wrappers are equal when their inner serializers are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerializer<*>) return false
        if (valueSerializer != other.valueSerializer) return false
        return true
    }

    override fun hashCode(): Int {
        return valueSerializer.hashCode()
    }
}
