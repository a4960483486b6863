/*
 * Computes the JVM erasure of a Kotlin classifier or type. A class erases to itself, and a type
 * parameter erases to its first class-kind bound, else its first bound, else Any. It reaches
 * internal reflection types through suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

public fun KClassifier.jvmErasure(): KClass<*> = when (this) {
    is KClass<*> -> this

    is KTypeParameter -> {
        // prefer the first bound that is a class, not an interface or annotation
        upperBounds.firstOrNull { bound ->
            ((bound as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor)?.kind.let {
                // The kind is null when the bound's declaration is not a ClassDescriptor, such as
                // another type parameter, so the first pass skips that bound.
                it != null && it != ClassKind.INTERFACE && it != ClassKind.ANNOTATION_CLASS
            }
        }?.erasedClass() ?: upperBounds.firstOrNull()?.erasedClass() ?: Any::class
    }

    else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}

/**
 * Throws when the type has no classifier.
 */
public fun KType.erasedClass(): KClass<*> =
    classifier?.jvmErasure()
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
