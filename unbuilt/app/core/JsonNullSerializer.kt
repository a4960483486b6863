/*
 * Writes JsonNull as a bare null literal and reads it back only from a null token.
 */
package app.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.internal.JsonDecodingException

public object JsonNullSerializer : KSerializer<JsonNull> {
    /**
     * Builds a descriptor of ENUM kind named after the JsonNull class.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

    override fun serialize(encoder: Encoder, value: JsonNull) {
        assert(encoder)
        encoder.encodeNull()
    }

    override fun deserialize(decoder: Decoder): JsonNull {
        assert(decoder)
        // decodeNotNullMark returns false when the next token is null, which is then consumed; any
        // other token raises the decoding exception.
        if (!decoder.decodeNotNullMark()) {
            decoder.decodeNull()
            return JsonNull
        }
        throw JsonDecodingException("Expected 'null' literal")
    }
}
