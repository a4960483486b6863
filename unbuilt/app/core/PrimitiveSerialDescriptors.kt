/*
 * Builds an inline-class descriptor named name whose wrapped serializer only exposes
 * primitiveSerializer as its one child serializer. Reading that serializer's descriptor,
 * serializing or deserializing throws IllegalStateException.
 */
package app.core

public fun createPrimitiveDescriptor(
    name: String,
    primitiveSerializer: Described<*>
): SerialDescriptor = InlineClassDescriptor(name, object : GeneratedSerializer<Any?> {
    override val descriptor: SerialDescriptor
        get() = throw IllegalStateException("unsupported")

    override fun serialize(encoder: Encoder, value: Any?) {
        throw IllegalStateException("unsupported")
    }

    override fun deserialize(decoder: Decoder): Any? {
        throw IllegalStateException("unsupported")
    }

    override fun childSerializers(): Array<out Described<*>> = arrayOf(primitiveSerializer)
    override fun typeParametersSerializers(): Array<out Described<*>> = super.typeParametersSerializers()
})
