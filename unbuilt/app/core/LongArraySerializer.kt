/*
 * Serializes LongArray values element by element through the primitive-array base, collecting
 * decoded values in a LongArrayBuilder.
 */
package app.core

object LongArraySerializer : ValueSerializer<LongArray>, PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(Long.Companion.serializer()) {
    override fun kotlin.LongArray.arrayLength() = size

    override fun LongArray.toBuilder(): LongArrayBuilder = LongArrayBuilder(this)

    override fun CompositeDecoder.readLongInto(index: Int, builder: LongArrayBuilder, checkIndex: Boolean) =
        builder.append(decodeLongElement(descriptor, index))

    override fun CompositeEncoder.encodeLongs(content: LongArray, size: Int) {
        // Writes only the first size elements, each at its own index, so size must not exceed
        // content.size.
        for (i in 0 until size) encodeLongElement(descriptor, i, content[i])
    }

    override fun emptyArray(): LongArray = LongArray(0)
}
