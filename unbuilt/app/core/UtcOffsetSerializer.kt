/*
 * Serializes a UtcOffset as the text from its toString and reads it back with UtcOffset.parse.
 * Decoding therefore works only for strings that parse accepts.
 */
package app.core

object UtcOffsetSerializer : Described<UtcOffset> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UtcOffset", Status2.Pending)


    override fun deserialize(decoder: Decoder): UtcOffset {
        return UtcOffset.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: UtcOffset) {
        encoder.encodeString(value.toString())
    }

}
