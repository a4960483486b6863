/*
 * Serializes a UByteArray as inline byte elements, turning each unsigned byte into a signed byte
 * and back again. Decoding appends each element to a UByteArrayBuilder, and encoding writes the
 * first size elements by index.
 */
package app.core

object UByteArraySerializer : PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(UByte.serializer()), KSerializer<UByteArray> {

    override fun decodeElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean) {
        val decoded = decoder.decodeInlineElement(descriptor, index).decodeByte()
        // toUByte maps a decoded -1 back to 255, so values from 128 to 255 round-trip.
        builder.append(decoded.toUByte())
    }

    override fun UByteArray.collectionSize(): Int = size

    override fun UByteArray.toBuilder(): UByteArrayBuilder = UByteArrayBuilder(this)

    override fun newEmpty() = UByteArray(0)
    override fun encodeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeByte(content[i].toByte())
        }
    }
}
