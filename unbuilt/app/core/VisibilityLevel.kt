/*
 * An abstract visibility whose comparison, visibility check and string form all forward to its
 * visibilityState; subclasses supply the name, parent, state and matching rule.
 */
package app.core

abstract class VisibilityLevel {
    abstract val name: String
    abstract val parent: VisibilityLevel
    abstract val visibilityState: VisibilityState
    fun compareVisibility(visibility: VisibilityLevel) = visibilityState.compareVisibility(visibility.visibilityState)
    fun isVisible(): Boolean = visibilityState.isVisible()

    abstract fun matchesVisibility(
        context: VisibilityContext,
        scope: VisibilityScope,
        origin: DeclarationOwner,
        receiver: Boolean
    ): Boolean

    /**
     * Final, so no subclass can print its name instead of its state.
     */
    final override fun toString() = visibilityState.toString()
}
