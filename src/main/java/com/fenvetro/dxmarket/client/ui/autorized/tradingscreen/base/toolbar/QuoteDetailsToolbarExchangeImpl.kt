/*
 * Builds the instrument details toolbar state and handles its actions: tab analytics, the trade
 * button, favourites toggling and quantity focus. The state combines the instrument from the
 * symbol details feed, a favourites flag and a quantity focus flag. The favourites flag merges the
 * server's initial answer with results of later toggles. onFavoritesClick() sends a toggle request
 * and pushes the returned status into that merged stream, so the toolbar refreshes without a new
 * query. It also shows a notification naming the instrument.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar

import android.content.res.Resources
import app.core.ApiFactory
import app.core.InstrumentDetailsScreenEvent
import app.core.ManagerHolder
import io.reactivex.Observable
import app.core.OtherInstrumentScreenEvent
import app.core.QuoteDetailsToolbarExchange
import com.fenvetro.aurora.mobile.android.R
import app.core.Feed
import app.core.TradeClickEvent
import app.core.asObservable
import app.core.singleRequest
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.pipes.rx.duplexRequest
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.base.QuoteDetailsFragment
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesResponseTO
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class QuoteDetailsToolbarExchangeImpl(
    private val instrumentSymbol: String,
    private val symbolDetailsFeed: Feed,
    private val notifier: Notifier,
    private val api: ApiFactory,
    private val resources: Resources,
    private val onTrade: (String, Boolean) -> Unit,
) : QuoteDetailsToolbarExchange {
    /**
     * Starts at false, so isInFavorites emits false right away. The server's answer and each
     * toggle result replace it.
     */
    private val favoriteState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Starts at false, so the hint bar stays hidden until setQuantityFocus(true) is called.
     */
    private val quantityFocused: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * mergeWith passes along every value from either source, so the most recent emission from
     * either one becomes the current favourites flag.
     */
    private val isInFavorites: Observable<Boolean> =
        favoriteState.mergeWith(
            api.favouritesApi().isInFavourites().duplexRequest(
                IsInstrumentInFavoritesRequestTO().also {
                    it.instrumentSymbol = instrumentSymbol
                }
            ).map {
                it.isInstrumentInFavorites
            }
        )

    /**
     * combineLatest waits for all three sources, but the two subjects already hold defaults, so
     * the first state appears with the first feed item. A feed item that is not a
     * SymbolDetailsResultTO, or that has a null quote, throws inside map and ends this stream with
     * an error.
     */
    override val state: Observable<QuoteDetailsFragment.ActionBarState> =
        Observable.combineLatest(
            symbolDetailsFeed.asObservable().map {
                (it as SymbolDetailsResultTO).quote!!.instrument
            },
            isInFavorites,
            quantityFocused,
        ) { quote, isInFavorites, quantityHasFocus ->
            buildDetails(quote, isInFavorites, quantityHasFocus)
        }

    private fun buildDetails(instrument: InstrumentTO, isInFavorites: Boolean, quantityHasFocus: Boolean): QuoteDetailsFragment.ActionBarState {
        return QuoteDetailsFragment.ActionBarState(
            instrumentName = instrument.name,
            instrumentDescription = instrument.description,
            isTradingOpened = instrument.isTradingOpened,
            isInFavorites = isInFavorites,
            isHintBarShown = quantityHasFocus
        )
    }

    override fun openTradeScreen(position: Int) {
        // Only position 2 logs the instrument details event; any other position, for example 0,
        // logs the other-instrument event.
        if (position == 2) {
            InstrumentDetailsScreenEvent(instrumentSymbol)
                .logTo(ManagerHolder.registry)
        } else {
            OtherInstrumentScreenEvent(instrumentSymbol)
                .logTo(ManagerHolder.registry)
        }
    }

    override fun onTradeClick() {
        // The trade callback runs before the click is tracked, always with true as its flag.
        onTrade.invoke(instrumentSymbol, true)
        ManagerHolder.registry.track(TradeClickEvent(instrumentSymbol))
    }

    override fun onFavoritesClick() {
        // first() turns the feed into a Single of its first item. If the feed completes without
        // emitting, the instrument symbol is used as the name instead.
        val currentInstrumentName = symbolDetailsFeed.asObservable().map {
            (it as SymbolDetailsResultTO).quote!!.instrument.name
        }.first(instrumentSymbol)

        // zip emits only after both the toggle response and the name arrive. An error from either
        // goes to notifier.error.
        Single.zip(
            api.favouritesApi().toggle().singleRequest(
                ToggleInFavoritesRequestTO().also {
                    it.symbol = instrumentSymbol
                }
            ),
            currentInstrumentName,
        ) { response: ToggleInFavoritesResponseTO, instrumentName: String ->
            response to instrumentName
        }.subscribe({ (favoriteToggleResponse, instrumentName) ->
            val newIsInFavoritesState = favoriteToggleResponse.isInFavorites
            // Pushing the server-reported status into favoriteState flows through isInFavorites
            // into state, updating the toolbar.
            favoriteState.onNext(newIsInFavoritesState)

            // The message is chosen by the new status: true reads as added, false as removed.
            val message = if (newIsInFavoritesState) {
                resources.getString(R.string.QUOTE_DETAILS_ADDED_TO_FAVORITES, instrumentName)
            } else {
                resources.getString(R.string.QUOTE_DETAILS_REMOVED_FROM_FAVORITES, instrumentName)
            }
            notifier.info(message)
        }, { throwable -> notifier.error(throwable) })
    }

    override fun setQuantityFocus(hasFocus: Boolean) {
        // This flag drives isHintBarShown in the combined state.
        quantityFocused.onNext(hasFocus)
    }
}
