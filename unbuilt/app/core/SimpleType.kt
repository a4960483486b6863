/*
 * Holds a type's constructor, arguments, nullability and member scope, and makes variants by
 * wrapping this instance rather than copying it. A changed nullability or non-empty attributes
 * produce a wrapper, while an unchanged request returns this.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal class SimpleType(
    override val constructor: TypeCheckable,
    override val arguments: List<TypeProjection>,
    private val nullable: Boolean,
    override val memberScope: DescriptorHolder,
    private val refinedTypeFactory: (KotlinTypeRefiner) -> DelegatingSimpleTypeImpl?,
) : DelegatingSimpleTypeImpl() {

    override val attributes: TypeAttributes
        get() = TypeAttributes.Empty

    override val isMarkedNullable: Boolean
        get() = nullable

    override fun replaceAttributes(newAttributes: TypeAttributes): DelegatingSimpleTypeImpl =
        if (newAttributes.isEmpty()) this else AttributedType(this, newAttributes)

    /**
     * For example, a non-null instance asked for true yields a DelegatingWrapper, and a nullable
     * one asked for false yields a NotNullWrapper.
     */
    override fun makeNullableAsSpecified(newNullability: Boolean): DelegatingSimpleTypeImpl =
        if (newNullability == isMarkedNullable) this
        else if (newNullability) DelegatingWrapper(this) else NotNullWrapper(this)

    /**
     * A null from refinedTypeFactory means there is no refinement, so this is returned.
     */
    override fun getRefinedType(kotlinTypeRefiner: KotlinTypeRefiner): DelegatingSimpleTypeImpl =
        refinedTypeFactory(kotlinTypeRefiner) ?: this

    /**
     * Construction throws IllegalStateException when memberScope is an ErrorScopeMember that is
     * not also an ErrorScopeMarker.
     */
    init {
        check(memberScope !is ErrorScopeMember || memberScope is ErrorScopeMarker) {
            "SimpleTypeImpl should not be created for error type: $memberScope\n$constructor"
        }
    }
}
