/*
 * Wraps an Annotations value as a type attribute that can be added and subtracted. Adding merges
 * both holders' annotations into a composite, while subtracting keeps this holder only when the
 * other equals it and otherwise yields null. Equality and hashing depend only on the wrapped
 * annotations.
 */
package app.core

import kotlin.reflect.KClass

class AnnotationsHolder(val annotations: Annotations) : TypeAttribute<AnnotationsHolder>() {

    /**
     * The other attribute must be an AnnotationsHolder or null, or the cast throws.
     */
    override fun plus(other: Attribute<*>?) = plusImpl(other as AnnotationsHolder?)

    override val typeClass: KClass<AnnotationsHolder> get() = AnnotationsHolder::class

    override fun minus(other: Attribute<*>?) = minusImpl(other as AnnotationsHolder?)

    fun plusImpl(other: AnnotationsHolder?) : AnnotationsHolder {
        if (other == null) return this
        return AnnotationsHolder(CompositeAnnotations.create(annotations, other.annotations))
    }

    fun minusImpl(other: AnnotationsHolder?)  : AnnotationsHolder? {
        // Uses equals, so a distinct holder with equal annotations still counts as a match.
        if (other == this) return this
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnnotationsHolder) return false
        return other.annotations == annotations
    }

    override fun hashCode() = annotations.hashCode()

}
