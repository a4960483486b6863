/*
 * A VisibilityLevel that takes its state and name from a wrapped BaseVisibility, and its parent
 * from the converted normalized state.
 */
package app.core

internal abstract class DelegatingDescriptor(private val delegate: BaseVisibility) : VisibilityLevel() {
    override val visibilityState: BaseVisibility
        get() = delegate
    override val name: String
        get() = visibilityState.name
    override val parent: VisibilityLevel
        get() = VisibilityConversions.toDescriptorVisibility(visibilityState.normalize())
}
