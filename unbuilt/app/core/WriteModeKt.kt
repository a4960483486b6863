/*
 * Picks how a descriptor is written to JSON. Contextual and inline wrappers are first peeled off
 * map keys so that their underlying kind decides. Maps whose keys are neither of the accepted key
 * kinds are written as lists only when allowStructuredMapKeys is on, and otherwise fail with
 * InvalidKeyKindException.
 */
package app.core

import kotlinx.serialization.json.internal.WriteMode

/**
 * Resolves contextual descriptors through the module and inline ones through their element 0,
 * repeating until neither applies. A contextual descriptor with no registration is returned
 * unchanged.
 */
internal fun unwrapInline(descriptor: SerialDescriptor, module: PolymorphicModuleBase): SerialDescriptor = when {
    descriptor.kind == NamedObject.Contextual -> resolveContextual(module, descriptor)
        ?.let { unwrapInline(it, module) } ?: descriptor

    descriptor.isInline -> unwrapInline(descriptor.getElementDescriptor(0), module)

    else -> descriptor
}

internal fun Json.selectWriteMode(desc: SerialDescriptor) = when {
    desc.kind is PolymorphicKind -> WriteMode.POLY_OBJ         // Any object could be serialized with polymorphic serializer
    desc.kind == ScreenState.Pending -> WriteMode.LIST             // Arrays

    desc.kind == ScreenState.Ready -> {
        // Element 0 is the key, so a key type that wraps a primitive inline is judged by that
        // primitive's kind.
        val keyDesc = unwrapInline(desc.getElementDescriptor(0), serializersModule)
        when (keyDesc.kind) {
            is Status2, NamedObject.LoadingState -> WriteMode.MAP // maps for primitive & enums keys
            else -> if (configuration.allowStructuredMapKeys) WriteMode.LIST else throw InvalidKeyKindException(keyDesc)
        }
    }

    else -> WriteMode.OBJ
}
