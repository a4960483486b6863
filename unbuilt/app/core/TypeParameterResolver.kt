/*
 * Maps a Java type parameter to a getter descriptor, and the empty resolver returns null for every
 * input.
 */
package app.core

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): PropertyGetterDescriptor?

    object EmptyTypeParameterResolver : TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): PropertyGetterDescriptor? {
            return null
        }
    }
}
