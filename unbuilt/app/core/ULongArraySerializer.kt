/*
 * Serializes a ULongArray as inline ULong elements, each stored as a Long with the same bits.
 */
package app.core

object ULongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULong.serializer()),
    KSerializer<ULongArray> {
    override fun empty(): ULongArray {
        return ULongArray(0)
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ULongArrayBuilder, checkIndex: Boolean) {
        // toULong reinterprets the bits, so a decoded -1L becomes ULong.MAX_VALUE.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.collectionSize(): Int {
        return size
    }

    override fun ULongArray.toBuilder(): ULongArrayBuilder {
        return ULongArrayBuilder(this)
    }

    override fun writeContent(encoder: CompositeEncoder, content: ULongArray, size: Int) {
        // Writes only the first size elements, each converted to a signed Long with the same bits.
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeLong(content[i].toLong())
        }
    }
}
