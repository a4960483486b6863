/*
 * Reflection type for an array whose component is the given element type. Its name is the
 * element's name plus "[]". Equality and hashing use only the component type, so it equals any
 * GenericArrayType with an equal component.
 */
package app.core

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import kotlin.reflect.typeToString

internal class GenericArrayTypeImpl(private val elementType: Type) : GenericArrayType,
    Type {
    override fun getGenericComponentType(): Type = elementType

    override fun getTypeName(): String = typeToString(elementType) + "[]"

    override fun equals(other: Any?): Boolean =
        other is GenericArrayType && genericComponentType == other.genericComponentType

    override fun hashCode(): Int = genericComponentType.hashCode()

    override fun toString(): String = typeName
}
