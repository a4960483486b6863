/*
 * Finds and resolves contextual serial descriptors. The key search walks through WrappedDescriptor
 * layers until it reaches a ContextualDescriptor, and the lookup then asks the module for that
 * key's serializer. Either step yields null when there is no key or no registration.
 */
package app.core

internal fun findContextualKey(descriptor: SerialDescriptor): NamedValue2? = when (descriptor) {
    is ContextualDescriptor -> descriptor.context
    is WrappedDescriptor -> findContextualKey(descriptor.getOriginal())
    else -> null
}

internal fun resolveContextual(
    module: PolymorphicModuleBase,
    descriptor: SerialDescriptor,
): SerialDescriptor? = findContextualKey(descriptor)?.let {
    // A key with no registered contextual serializer gives null here as well.
    module.getContextual(it)?.descriptor
}

internal fun wrapContextual(descriptor: SerialDescriptor, context: NamedValue2): SerialDescriptor = ContextualDescriptor(descriptor, context)
