/*
 * Serializes UShortArrayCollection as a sequence of inline short elements, reading each one into a
 * builder and writing elements one by one.
 */
package app.core

internal object ShortArraySerializer :
    PrimitiveArraySerializer<UShort, UShortArrayCollection, ShortArrayBuilder2>(ShortSerializer.serializer(UShort.Companion)),
    KSerializer<UShortArrayCollection> {
    override fun UShortArrayCollection.collectionSize() = size2
    override fun emptyArray(): UShortArrayCollection = UShortArrayCollection.create(0)
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder2, flag: Boolean) {
        // Each element is decoded as a signed short and converted without changing its bits, so -1
        // becomes 65535.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    override fun UShortArrayCollection.toBuilder(): ShortArrayBuilder2 = ShortArrayBuilder2(this)
    override fun writeContent(encoder: CompositeEncoder, content: UShortArrayCollection, size: Int) {
        repeat(size) { index ->
            encoder.encodeInlineElement(descriptor, index).encodeShort(content.getShortAt(index))
        }
    }
}
