/*
 * Declares the observable stream of edit-watchlist actions, its two actions (idle and navigate
 * up), and a method to request the latter.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import io.reactivex.Observable

interface EditWatchlistState {
    val state: Observable<EditWatchlistAction>
    fun navigateUp()

    sealed class EditWatchlistAction {
        object IdleAction : EditWatchlistAction()
        object NavigateUpAction : EditWatchlistAction()
    }
}
