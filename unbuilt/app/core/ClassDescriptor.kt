/*
 * Describes a type with a fixed constructor, member scope and kind, whose readable name is built
 * from the kind's message template. It has no attributes, and refinement returns the instance
 * itself. Nullability and argument changes produce new instances that keep the other fields.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class ClassDescriptor(
    override val constructor: TypeConstructor,
    override val memberScope: MemberScope,
    val kind: ErrorTypeKind,
    override val arguments: List<ClassDescriptor> = emptyList(),
    override val isMarkedNullable: Boolean = false,
    private vararg val formatParams: String
) : AnnotatedType() {
    /**
     * Fills the kind's debug message as a format string with formatParams, so the number of params
     * must match its placeholders.
     */
    val presentableName = String.format(kind.debugMessage, *formatParams)

    override fun getAttributes() = TypeAttributes.empty

    /**
     * Returns the same instance because this type keeps no attributes.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes): AnnotatedType =
        this

    override fun withNullability(nullable: Boolean): AnnotatedType =
        ClassDescriptor(constructor, memberScope, kind, arguments, nullable, *formatParams)

    /**
     * Unlike withNullability, this returns the concrete ClassDescriptor type.
     */
    fun withArguments(newArguments: List<ClassDescriptor>) =
        ClassDescriptor(constructor, memberScope, kind, newArguments, isMarkedNullable, *formatParams)

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner) =
        this
}
