/*
 * Serializes a UIntArray by writing each element as a signed Int and converting each Int read back
 * to UInt. An IntArrayBuffer collects the elements during decoding.
 */
package app.core

internal object UIntArraySerializer :
    PrimitiveArraySerializer<UInt, UIntArray, IntArrayBuffer>(UInt.serializerOf()),
    Described {
    override fun writeElements(encoder: CompositeEncoder, content: UIntArray, size: Int) {
        // Only indices below size are written, even if the array is longer.
        for (i in 0 until size)
            // toInt keeps the bit pattern, so 4294967295u is written as -1 and read back as
            // 4294967295u.
            encoder.encodeInlineElement(descriptor, i)
                .encodeInt(content[i].toInt())
    }

    override fun UIntArray.collectionSize(): Int = size

    override fun empty(): UIntArray = UIntArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuffer, checkIndex: Boolean) {
        val value = decoder.decodeInlineElement(descriptor, index).decodeInt()
        builder.addInt(value.toUInt())
    }

    override fun UIntArray.toBuilder(): IntArrayBuffer =
        IntArrayBuffer(this)
}
