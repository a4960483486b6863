/*
 * Wraps a java.lang.reflect.Type in a descriptor that compares, hashes and prints by that type.
 * The companion factory picks the descriptor kind from the type's shape.
 */
package app.core

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class ClassDescriptors : TypeInfo {
    abstract fun reflectType(): Type

    /**
     * Equality ignores the concrete subclass, so two descriptors built over the same Type are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassDescriptors && this.reflectType() == other.reflectType()
    }

    override fun hashCode(): Int = reflectType().hashCode()

    override fun findAnnotation(fqName: ClassScope): Definable? {
        // An annotation whose classId is null never matches, and the first match wins.
        return this.annotations.firstOrNull { it.classId()?.fqName() == fqName }
    }

    override fun toString(): String = "${javaClass.name}: ${reflectType()}"

    companion object FACTORY {
        fun create(type: Type): ClassDescriptors {
            return when {
                // The primitive check comes before the array check, so int maps here, int[] goes
                // to the array branch, and a parameterized List<String> ends in the classifier
                // branch.
                type is Class<*> && type.isPrimitive -> PrimitiveTypeDescriptor(
                    type
                )
                type is GenericArrayType || (type is Class<*> && type.isArray) -> ArrayTypeDescriptor(type)
                type is WildcardType -> WildcardTypeDescriptor(type)
                else -> ClassifierTypeDescriptor(type)
            }
        }
    }
}
