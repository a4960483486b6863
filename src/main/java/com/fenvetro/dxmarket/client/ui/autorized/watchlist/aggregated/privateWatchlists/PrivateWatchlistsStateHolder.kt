/*
 * Exposes the screen state stream, which is either an indication state or a content state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import io.reactivex.Observable

interface PrivateWatchlistsStateHolder {

    val state: Observable<ScreenState>

    sealed class ScreenState {

        object IndicationState: ScreenState()

        object ContentState: ScreenState()
    }
}
