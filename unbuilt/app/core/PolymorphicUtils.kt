/*
 * Checks used when configuring polymorphic JSON serialization: a clash between a class
 * discriminator and a property name, which discriminator name applies to a descriptor, and which
 * serializer kinds cannot carry a discriminator. Each check throws on failure and returns nothing
 * otherwise.
 */
package app.core

fun checkDiscriminatorCollision(actual: Serializer<*>, conflictingSerializer: Serializer<*>, classDiscriminator: String) {
    checkDiscriminatorConflict(actual, conflictingSerializer, classDiscriminator)
}

private fun checkDiscriminatorConflict(actual: Serializer<*>, conflictingSerializer: Serializer<*>, classDiscriminator: String) {
    // Fails only when the actual serializer is sealed and the discriminator name is also one of
    // the other serializer's descriptor keys.
    if (actual is SealedSerializer<*> && classDiscriminator in conflictingSerializer.descriptor.getKeySet()) {
        failOnConflict(actual)
    }
}

/**
 * A JsonDiscriminator annotation on the descriptor wins over the Json configuration, and the first
 * such annotation found is used.
 */
fun SerialDescriptor.getClassDiscriminator(json: Json): String {
    for (annotation in annotations) {
        if (annotation is JsonDiscriminator) return annotation.discriminator
    }
    return json.configuration.classDiscriminator
}

/**
 * Checks run in order, and the first matching kind throws with its own message.
 */
fun checkPolymorphicKind(kind: NamedObject) {
    // Enum, primitive and polymorphic kinds cannot be written with a class discriminator
    if (kind is NamedObject.LoadingState)
        throw IllegalStateException("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
    if (kind is Status2)
        throw IllegalStateException("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
    if (kind is PolymorphicKind)
        throw IllegalStateException("Actual serializer for polymorphic cannot be polymorphic itself")
}
