/*
 * Adapts PrimitiveArraySerializer to IntArray by supplying an empty array, the array size, a
 * builder seeded from an existing array, and per-element read and write steps. Each element is
 * encoded as an Int.
 */
package app.core

internal object IntArraySerializer : PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(BuiltinSerializers.serializer(IntArrayDescriptors)), ValueSerializer<IntArray> {
    override fun empty(): IntArray {
        return IntArray(0)
    }

    override fun IntArray.size(): Int {
        return size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        // Elements are appended in the order the decoder delivers them. index only selects the
        // element slot in the descriptor.
        builder.append(decoder.decodeIntElement(descriptor, index))
    }

    override fun IntArray.toBuilder(): IntArrayBuilder {
        return IntArrayBuilder(this)
    }

    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        // Writes only the first size elements, starting at index 0, so size must not exceed
        // content.size.
        for (i3 in 0 until size) {
            encoder.encodeIntElement(descriptor, i3, content[i3])
        }
    }
}
