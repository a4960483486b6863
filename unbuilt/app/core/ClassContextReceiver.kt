/*
 * Typed receiver for a class context, exposing an optional type parameter name and printing its
 * type alongside the class descriptor.
 */
package app.core

private class ClassContextReceiver(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    private val typeParameter: Name?,
    baseValue: Receiver?
) : TypedReceiver(receiverType, baseValue), ContextReceiver {
    override fun getTypeParameter() = typeParameter
    override fun toString() = "${this.getType()}: Ctx { $classDescriptor }"
}
