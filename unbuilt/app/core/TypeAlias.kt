/*
 * Abstract type with lower and upper bounds. Its arguments, member scope, constructor, nullability
 * and declaration descriptor all forward to the delegate that a subclass supplies. toString uses
 * the shared DescriptorRenderer, and subclasses also provide renderType.
 */
package app.core

public abstract class TypeAlias(
    public val lowerBound: AnnotatedType,
    public val upperBound: AnnotatedType,
) : TypeConstructor(), FlexibleTypeMarker {

    abstract val delegate: AnnotatedType

    override val arguments: List<TypeProjection> get()  = delegate.arguments
    override val memberScope: TypeAttributes get()  = delegate.memberScope
    override val constructor: TypeCheckable get()  = delegate.constructor
    override val isMarkedNullable: Boolean get()  = delegate.isMarkedNullable
    override fun toString(): String = DescriptorRenderer.renderer.renderType(this)


    override val declarationDescriptor: DescriptorHolder get()  = delegate.declarationDescriptor


    abstract fun renderType(
        renderer: DescriptorRenderer,
        context: RenderingContext,
    ): String


}
