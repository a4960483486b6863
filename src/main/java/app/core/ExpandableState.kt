/*
 * Holds one expanded or collapsed flag in Compose state, so reading `isExpanded` in a composable
 * recomposes it when the flag changes.
 */
package app.core

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

class ExpandableState(isExpanded: Boolean) {

    companion object {
        /**
         * Saves only the Boolean and restores it into a fresh instance, for use with
         * rememberSaveable.
         */
        val Saver: Saver<ExpandableState, out Any> = Saver(
            save = { it.isExpanded },
            restore = { ExpandableState(it) }
        )
    }

    private val expandedState = mutableStateOf(isExpanded)

    var isExpanded: Boolean
        get() = expandedState.value
        set(value) {
            expandedState.value = value
        }

    /**
     * Goes through the property setter, so a toggle also writes the Compose state.
     */
    fun toggle() {
        isExpanded = !isExpanded
    }

    override fun toString(): String {
        return "ExpandableState(isExpanded=$isExpanded)"
    }
}
