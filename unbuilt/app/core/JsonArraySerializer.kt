package app.core

/**
 * Serializer for [JsonArrayList], described by the `kotlinx.serialization.json.JsonArray` serial name.
 */
object JsonArraySerializer : Described<JsonArrayList> {

    /**
     * [SerialDescriptor] of a list of [JsonArraySerializerFactory.elementSerializer] elements
     * that reports the `kotlinx.serialization.json.JsonArray` serial name.
     */
    private object ChromeArrayDescriptor :
        SerialDescriptor by BuiltinSerializers.listSerializer(JsonArraySerializerFactory.elementSerializer).descriptor {

        /**
         * Only the serial name is overridden; the kind and element descriptors come from the list
         * serializer.
         */
        override val serialName: String = "kotlinx.serialization.json.JsonArray"
    }


    override val descriptor: SerialDescriptor = ChromeArrayDescriptor


    override fun serialize(encoder: Encoder, value: JsonArrayList) {
        // The check runs before any element is written.
        JsonArrayChecker.checkEncoder(encoder)
        BuiltinSerializers.listSerializer(JsonArraySerializerFactory.elementSerializer).serialize(encoder, value)
    }


    override fun deserialize(decoder: Decoder): JsonArrayList {
        // The check runs before the list serializer reads from the decoder.
        JsonArrayChecker.checkDecoder(decoder)

        return JsonArrayList(
            BuiltinSerializers.listSerializer(JsonArraySerializerFactory.elementSerializer).deserialize(decoder)
        )
    }

}
