/*
 * Works on Kotlin reflection descriptors. One helper rebuilds value parameters with new types
 * under a new owner, copying the other attributes from the old parameters. The other recurses
 * through what x returns until it finds a staticScope that is a ClassDescriptorImpl.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.descriptors.a
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.s
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.x

fun createValueParameters(
    newValueParameterTypes: Collection<KotlinType>,
    oldValueParameters: Collection<ValueParameter>,
    newOwner: a,
): List<ValueParameterImpl> {
    // Types and parameters pair up by position; assert checks only with JVM assertions enabled,
    // and zip stops at the shorter collection.
    assert(newValueParameterTypes.size == oldValueParameters.size)
    // A vararg element type is derived from newType only when the old parameter had one; otherwise
    // it stays null.
    return newValueParameterTypes.zip(oldValueParameters).map { (newType, oldParam) ->
        ValueParameterImpl(
            containingDeclaration = newOwner,
            original = null,
            index = oldParam.index,
            annotations = oldParam.annotations,
            name = oldParam.name,
            outType = newType,
            declaresDefaultValue = oldParam.declaresDefaultValue(),
            isCrossinline = oldParam.isCrossinline,
            isNoinline = oldParam.isNoinline,
            varargElementType = if (oldParam.varargElementType != null) s(newOwner).j().k(newType) else null,
            source = oldParam.source,
        )
    }
}

/**
 * Returns null once x yields null; otherwise returns the staticScope if it is a
 * ClassDescriptorImpl, or repeats on that result.
 */
fun ClassDescriptor.findContainingClass(): ClassDescriptorImpl? {
    val klass = x(this) ?: return null
    return klass.staticScope as? ClassDescriptorImpl
        ?: klass.findContainingClass()
}
