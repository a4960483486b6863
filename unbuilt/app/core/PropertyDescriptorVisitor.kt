/*
 * Turns function and property descriptors into reflection objects bound to container, choosing the
 * object type from the descriptor's shape. The two visit overrides force-unwrap their nullable
 * arguments, so a null descriptor or data throws NullPointerException before anything is built.
 * Properties branch on whether they are var and on how many receivers they have.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

open class PropertyDescriptorVisitor(val container: KDeclarationContainerImpl) :
    AbstractVisitor<kotlin.reflect.jvm.internal.e, Unit>() {

    override fun visitFunctionDescriptor(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e?, data: Unit?): kotlin.reflect.jvm.internal.e =
        createFunction(descriptor!!, data!!)

    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor2?, data: Unit?): kotlin.reflect.jvm.internal.e =
        createProperty(descriptor!!, data!!)

    fun createFunction(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e, data: Unit): kotlin.reflect.jvm.internal.e {
        return kotlin.reflect.jvm.internal.f(this.container, descriptor)
    }

    fun createProperty(descriptor: PropertyDescriptor2, data: Unit): kotlin.reflect.jvm.internal.e {
        // Each present receiver (dispatch, extension) adds one to the count
        val receiverCount = (if (descriptor.getDispatchReceiverParameter() != null) 1 else 0) +
            (if (descriptor.getExtensionReceiverParameter() != null) 1 else 0)
        // There are six outcomes in all: receiver count 0, 1 or 2 for var, and again for val. For
        // example, a var declared in a class with no extension receiver has count 1 and goes to h.
        if (descriptor.isVar()) {
            if (receiverCount == 0) return kotlin.reflect.jvm.internal.g(this.container, descriptor)
            if (receiverCount == 1) return kotlin.reflect.jvm.internal.h(this.container, descriptor)
            if (receiverCount != 2) {
                throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
            return kotlin.reflect.jvm.internal.i(this.container, descriptor)
        } else {
            // The read-only branch uses its own three constructors, k, l and m, in the same
            // receiver-count order.
            if (receiverCount == 0) {
                return kotlin.reflect.jvm.internal.k(this.container, descriptor)
            }
            if (receiverCount == 1) {
                return kotlin.reflect.jvm.internal.l(this.container, descriptor)
            }
            if (receiverCount != 2) {
                throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
            return kotlin.reflect.jvm.internal.m(this.container, descriptor)
        }
    }
}
