/*
 * Two-state switch whose singletons On and Off carry state 1 and 0.
 */
package app.core

sealed class Toggle(val state: Int) {
    object On : Toggle(state = 1)
    object Off : Toggle(state = 0)
}
