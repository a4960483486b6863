/*
 * Decoding appends each byte to a ByteArrayBuilder in the order the elements arrive, and encoding
 * walks indices 0 until size.
 */
package app.core

/**
 * Serializer for [ByteArray] that reads and writes each byte as a separate collection element.
 */
public object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(BuiltinSerializers.serializer(ByteCompanion.INSTANCE)),
    KSerializer<ByteArray> {

    override fun empty(): ByteArray = ByteArray(0)

    override fun ByteArray.byteArraySize(): Int = size

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuilder, checkIndex: Boolean) {
        // The byte is appended whatever index or checkIndex holds, so order comes only from the
        // decoder's call order.
        builder.writeByte(decoder.decodeByteElement(descriptor, index))
    }

    override fun ByteArray.toBuilder(): ByteArrayBuilder {
        return ByteArrayBuilder(this)
    }

    override fun writeElements(encoder: CompositeEncoder, content: ByteArray, size: Int) {
        // Writes only the first size bytes; a size above content.size throws on content[i].
        for (i in 0 until size) {
            encoder.encodeByteElement(descriptor, i, content[i])
        }
    }
}
