/*
 * Serializes a String by passing it straight to the encoder's and decoder's string primitives,
 * reusing the built-in String descriptor so the format treats it like a plain string.
 */
package app.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringSerializer : KSerializer<String> {
    // Primitive "kotlin.String" descriptor of kind STRING; the public factory rejects built-in names
    override val descriptor: SerialDescriptor =
        String.serializer().descriptor

    /**
     * No transformation is applied in either direction, so round-tripping returns the same text.
     */
    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }
}
