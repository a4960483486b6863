/*
 * Keeps the edit-watchlist action state in a BehaviorSubject that starts at IdleAction. navigateUp
 * pushes NavigateUpAction, which current subscribers receive and later ones get as the latest
 * value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import io.reactivex.subjects.BehaviorSubject

internal class EditWatchlistModel : EditWatchlistState {

    override val state: BehaviorSubject<EditWatchlistState.EditWatchlistAction> =
        BehaviorSubject.createDefault<EditWatchlistState.EditWatchlistAction>(EditWatchlistState.EditWatchlistAction.IdleAction)

    override fun navigateUp() {
        state.onNext(EditWatchlistState.EditWatchlistAction.NavigateUpAction)
    }
}
