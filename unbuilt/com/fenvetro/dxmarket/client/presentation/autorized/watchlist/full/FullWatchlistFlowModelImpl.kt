/*
 * Turns user intents into flow actions on one shared publish subject, and maps an incoming load
 * state to the flow's loading or loaded state. A publish subject does not replay, so only actions
 * emitted after a subscriber attaches reach it.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full

import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import shared.LoadState

class FullWatchlistFlowModelImpl(
    loadedState: Observable<LoadState>,
) : FullWatchlistFlowModel {

    override fun selectWatchlist(watchlist: WatchlistScreenData) {
        actionSubject.onNext(FullWatchlistFlowModel.FlowAction.SelectWatchlist(watchlist))
    }

    override fun selectSymbol(symbol: String) {
        actionSubject.onNext(FullWatchlistFlowModel.FlowAction.SelectSymbol(symbol))
    }

    override fun onBack() {
        actionSubject.onNext(FullWatchlistFlowModel.FlowAction.Back)
    }

    override fun onSettings() {
        actionSubject.onNext(FullWatchlistFlowModel.FlowAction.ShowSettings)
    }

    override fun onSearch() {
        actionSubject.onNext(FullWatchlistFlowModel.FlowAction.ShowSearch)
    }

    override val actionSubject: PublishSubject<FullWatchlistFlowModel.FlowAction> =
        PublishSubject.create()

    /**
     * distinctUntilChanged drops repeats: Loaded, Loaded, Loading yields Loaded, Loading.
     * takeUntil completes this stream on the first action of any kind, so no state follows, for
     * example, Back.
     */
    override val state = loadedState.map {
        when (it) {
            is LoadState.Loading -> FullWatchlistFlowModel.FlowState.LoadingState
            is LoadState.Loaded -> FullWatchlistFlowModel.FlowState.LoadedState
        }
    }.distinctUntilChanged().takeUntil(actionSubject)
}
