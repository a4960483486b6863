/*
 * Checks whether a transition segment runs from a given initial state to a given target state,
 * comparing both by equality.
 */
package app.core

import androidx.compose.animation.core.Transition

private fun <T> Transition.Segment<T>.matchesSegment(initialState: T, targetState: T): Boolean {
    return isSegmentBetween(initialState, targetState)
}

private fun <T> Transition.Segment<T>.isSegmentBetween(initialState: T, targetState: T): Boolean {
    return initialState == this.initialState && targetState == this.targetState
}
