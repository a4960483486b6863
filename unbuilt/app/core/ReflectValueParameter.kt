/*
 * Presents one reflected parameter as a FieldDescriptor. It holds the parameter's type, its Java
 * annotations, an optional name and a vararg flag. Annotation queries go to AnnotationUtils over
 * the stored array.
 */
package app.core

import java.lang.annotation.Annotation

internal class ReflectValueParameter(
    override val type: ClassDescriptors,
    private val reflectAnnotations: Array<out Annotation>,
    private val nameText: String?,
    private val vararg: Boolean,
) : ReflectElement(), FieldDescriptor {

    /**
     * Fixed at false for every instance.
     */
    override fun hasDefaultValue(): Boolean {
        return false
    }

    /**
     * Null when no name text was given; otherwise it is wrapped as an identifier on each read.
     */
    override val name: Name?
        get() = nameText?.let { Name.identifier(it) }

    override fun isNullable(): Boolean {
        return vararg
    }

    /**
     * Prefixes "vararg " when isNullable() is true, and shows a missing name as "null".
     */
    override fun toString(): String {
        return "${ReflectValueParameter::class.java.name}: ${if (isNullable()) "vararg " else ""}$name: $type"
    }

    /**
     * Wraps the array anew on each access rather than caching the list.
     */
    override val annotations: List<AnnotationResolver>
        get() {
            return AnnotationUtils.wrapAnnotations(reflectAnnotations)
        }

    /**
     * Searches the same stored array that annotations wraps.
     */
    override fun findAnnotation(
        fqName: ClassScope,
    ): AnnotationResolver? {
        return AnnotationUtils.findAnnotation(reflectAnnotations, fqName)
    }
}
