/*
 * Exposes a Java reflection constructor as a callable. Its value parameters come from the generic
 * parameter types and the parameter annotations. Its type parameters come from the constructor
 * itself.
 */
package app.core

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.Type

internal class ReflectConstructorMember(
    override val member: Constructor<*>
) : ReflectCallable(), ReflectMemberOwner {

    override val valueParameters: List<Any?>
        get() {
        var types: Array<Type> = member.getGenericParameterTypes()
        if (types.isEmpty()) return emptyList()

        val declaringClass: Class<*> = member.getDeclaringClass()
        if (declaringClass.getDeclaringClass() != null) {
            // Constructors of non-static nested classes take the outer instance as an extra first parameter.
            if (!Modifier.isStatic(declaringClass.getModifiers())) {
                types = types.copyOfRange(1, types.size)
            }
        }
        val annotationTypes: Array<Array<Annotation>> = member.getParameterAnnotations()
        // The annotation arrays may also cover implicit parameters, so there must be at least as
        // many of them as there are generic types.
        if (annotationTypes.size < types.size) {
            throw IllegalStateException("Illegal generic signature: $member")
        }
        // Extra leading annotation arrays belong to implicit parameters; for example, 3 annotation
        // arrays and 2 types keep the last 2.
        val realAnnotations =
            if (annotationTypes.size == types.size) annotationTypes
            else annotationTypes.copyOfRange(annotationTypes.size - types.size, annotationTypes.size)
        return buildValueParameters(types, realAnnotations, member.isVarArgs())
    }

    override fun getTypeParameters(): List<ReflectTypeParameter> =
        member.typeParameters.map(::ReflectTypeParameter)
}
