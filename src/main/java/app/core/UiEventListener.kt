package app.core

/**
 * Receives the UI events that reach MainFragment.
 */
interface UiEventListener {
    fun onUiEvent(event: UiEvent?): Boolean
}
