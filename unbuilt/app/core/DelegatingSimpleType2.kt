/*
 * Base for types that wrap a delegate. Changing nullability or attributes returns this when
 * nothing differs, and otherwise produces a new type.
 */
package app.core

/**
 * A simple wrapper over a given [delegate] type.
 */
abstract class DelegatingSimpleType2(override val delegate: AnnotatedType) :
    UnwrappedTypeBase() {

    /**
     * The delegate gets the new nullability, then this type's attributes are put back on the
     * result so they are not lost.
     */
    override fun withNullability(nullable: Boolean): AnnotatedType =
        if (nullable == isMarkedNullable) this
        else delegate.withNullability(nullable).replaceAttributes(attributes)

    /**
     * Compares by reference, so an equal but distinct attributes object still produces a new
     * wrapper.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes): AnnotatedType =
        if (newAttributes !== attributes) AttributedDelegatingType(this, newAttributes) else this
}
