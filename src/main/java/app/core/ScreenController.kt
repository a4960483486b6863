/*
 * A screen contract that exposes its state as an Observable, with load and reset commands.
 */
package app.core

import io.reactivex.Observable

interface ScreenController {
    val state: Observable<ScreenState>

    fun load()
    fun reset()

    sealed class ScreenState {
        object Idle : ScreenState()
        object Empty : ScreenState()
    }
}
