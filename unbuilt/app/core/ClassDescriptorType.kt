/*
 * Wraps a ClassDescriptor2 and exposes the descriptor's default type as its type. Equality and
 * hash code come from the descriptor alone, so two instances with equal descriptors are equal
 * whatever target type they were given.
 */
package app.core

open class ClassDescriptorType(private val classDescriptor: ClassDescriptor2, targetType: ClassDescriptorType?) : TypedValue, ClassDescriptorHolder {
    private val outer: ClassDescriptorType = targetType ?: this

    private val descriptor: ClassDescriptor2 = classDescriptor

    override fun equals(other: Any?): Boolean {
        // When other is not a ClassDescriptorType, the cast yields null, and the comparison
        // against the non-null descriptor gives false.
        return this.classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    final override fun getClassDescriptor(): ClassDescriptor2 {
        return this.classDescriptor
    }

    override fun getType(): AnnotatedType {
        return this.classDescriptor.defaultType
    }

    override fun hashCode(): Int {
        return this.classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{" + getType() + "}"
    }
}
