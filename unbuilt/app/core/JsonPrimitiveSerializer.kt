/*
 * Limits JsonPrimitive handling to JSON formats. Decoding reads a whole element and accepts only
 * primitives, and encoding checks the encoder with verify before it dispatches. The descriptor is
 * a STRING primitive under the JsonPrimitive serial name.
 */
package app.core

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [JsonPrimitive]: null values go through [JsonNullSerializer], all others through
 * [JsonLiteralSerializer].
 */
public object JsonPrimitiveSerializer : KSerializer<JsonPrimitive> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        // The element is decoded in full before its type is checked, so an object or array is
        // consumed and then rejected.
        val result = decoder.asJsonDecoder().decodeJsonElement()
        if (result !is JsonPrimitive) throw JsonDecodingException(-1, "Unexpected JSON element, expected JsonPrimitive, had ${result::class}", result.toString())
        return result
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        verify(encoder)
        // Every primitive other than JsonNull is cast to JsonLiteral before it is encoded.
        when (value) {
            is JsonNull -> encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
            else -> encoder.encodeSerializableValue(JsonLiteralSerializer, value as JsonLiteral)
        }
    }
}
