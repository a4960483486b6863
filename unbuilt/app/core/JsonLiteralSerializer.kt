/*
 * Writes and reads ConstantValue3 literals, picking the encoder call from the literal's form.
 * Quoted text stays a string, a literal with a descriptor goes through an inline encoder, and bare
 * text is tried as a number or boolean first.
 */
package app.core

public object JsonLiteralSerializer : Described<ConstantValue3> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", Status2.Pending)

    override fun serialize(encoder: Encoder, value: ConstantValue3) {
        encoder.verifyJsonEncoder()
        when {
            // if it is a string-literal, then it is a string!
            value.isQuoted -> {
                encoder.encodeString(value.bodyString)
            }
            // a literal tied to an inline descriptor is written through that descriptor
            value.descriptor != null -> {
                encoder.encodeInline(value.descriptor!!).encodeString(value.bodyString)
            }
            else -> {
                // try to determine the most appropriate type for unquoted literal
                val long = value.bodyString.toLongOrNull()
                if (long != null) {
                    encoder.encodeLong(long)
                    return
                }
                val uLong = value.bodyString.toULongOrNull()
                if (uLong != null) {
                    // Text too large for Long, such as 18446744073709551615, parses as ULong;
                    // toLong keeps the same 64 bits, giving -1, which is written through the ULong
                    // descriptor's inline encoder.
                    encoder.encodeInline(ULong.serializer().descriptor).encodeLong(uLong.toLong())
                    return
                }
                val double = value.bodyString.toDoubleOrNull()
                if (double != null) {
                    encoder.encodeDouble(double)
                    return
                }
                // Strict parsing accepts only an exact "true" or "false", so "TRUE" falls through
                // to the string fallback.
                val boolean = value.bodyString.toBooleanStrictOrNull()
                if (boolean != null) {
                    encoder.encodeBoolean(boolean)
                    return
                }
                // Fallback to string
                encoder.encodeString(value.bodyString)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ConstantValue3 {
        // Any decoded element that is not a ConstantValue3 is rejected with offset -1 and the
        // element's text.
        val element = asJsonDecoder(decoder).decodeJsonElement()
        if (element !is ConstantValue3) throw unexpectedJson(
            -1,
            "Unexpected JSON element, expected JsonLiteral, had ${element::class}",
            element.toString()
        )
        return element
    }
}
