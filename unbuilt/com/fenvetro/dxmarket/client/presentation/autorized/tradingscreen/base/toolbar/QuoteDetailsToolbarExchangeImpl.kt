/*
 * Supplies the quote-details toolbar with state for one instrument symbol and handles its actions.
 * Name, description and trading status come from the symbol details feed. They are combined with a
 * favourites flag that merges a local subject with the server's is-in-favorites answer. A
 * favourites toggle result is written back into that subject, so the toolbar state follows it.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.toolbar

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationCenter
import com.fenvetro.aurora.mobile.android.repos.utils.resultOf
import com.fenvetro.aurora.mobile.pipes.rx.duplex
import com.fenvetro.dxmarket.client.common.extensions.combineLatest
import com.fenvetro.dxmarket.client.common.extensions.feedFlow
import com.fenvetro.mobile.dxplatform.api.watchlist.IsInstrumentInFavoritesRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.ToggleInFavoritesRequestTO
import q.DataFeed
import q.EventStream
import q.EventTracker
import q.PlatformApi
import q.PrimaryModeEvent
import q.SecondaryModeEvent
import q.SingleCall
import q.StateSubject
import app.core.StringRes
import q.TradeClickEvent
import q.call

internal class QuoteDetailsToolbarExchangeImpl(
    private val instrumentSymbol: String,
    private val symbolDetailsFeed: DataFeed,
    private val notifier: NotificationCenter,
    private val api: PlatformApi,
    private val resources: Resources,
    private val onTrade: (String, Boolean) -> Unit,
) : ToolbarExchange {


    /**
     * This subject is seeded with false and later fed by successful toggles. Because it is merged
     * with the server answer, whichever source emitted last decides the flag, so a toggle
     * overrides the initial lookup.
     */
    private val favoritesSubject = StateSubject.createDefault(false)
    private val isInFavorites: EventStream<Boolean> = api.watchlist().instrumentInFavorites().duplex(IsInstrumentInFavoritesRequestTO().apply {
        setSymbol(instrumentSymbol)
    }).let { favoritesSubject.mergeWith(it.map { it.isInFavorites }) }

    /**
     * combineLatest first emits once the feed has produced details. After that, it emits again
     * whenever either the details or the favourites flag change.
     */
    override val state: EventStream<QuoteDetailsToolbar.State> =
        symbolDetailsFeed.feedFlow().map { it.details.instrument }
            .combineLatest(isInFavorites)
            .map { (symbolDetails, isInFavorites) ->
                QuoteDetailsToolbar.State(
                    instrumentName = symbolDetails.name,
                    instrumentDescription = symbolDetails.description,
                    isInFavorites = isInFavorites,
                    isTradingOpened = symbolDetails.isTradingOpened,
                )
            }

    override fun onModeChanged(mode: Int) {
        // Mode 2 is tracked as the secondary mode; every other value counts as primary.
        if (mode == 2) {
            SecondaryModeEvent(instrumentSymbol).sendTo(EventTracker.getInstance())
        } else {
            PrimaryModeEvent(instrumentSymbol).sendTo(EventTracker.getInstance())
        }
    }

    override fun onTradeClick() {
        onTrade.invoke(instrumentSymbol, true)
        EventTracker.getInstance().track(TradeClickEvent(instrumentSymbol))
    }

    override fun onFavoritesClick() {
        // Takes the first instrument name from the feed, with the symbol as the default value, for
        // use in the confirmation message.
        val instrumentName = symbolDetailsFeed.feedFlow().map { it.details.instrument.name }
            .first(instrumentSymbol)

        val request = ToggleInFavoritesRequestTO().apply {
            setSymbol(instrumentSymbol)
        }

        // zip waits for both the toggle response and the name. An error inside the response, or a
        // failed call, goes to notifier.error. A success pushes the new flag into
        // favoritesSubject, which re-emits the toolbar state, and then shows the added or removed
        // message.
        SingleCall.zip(api.watchlist().toggleToFavorites().call(request), instrumentName) { response, name ->
            response to name
        }
            .subscribe({ (response, name) ->
                response.resultOf { it.error }
                    .map { it.isInFavorites }
                    .onFailure(notifier::error)
                    .onSuccess { isMarked ->
                        favoritesSubject.onNext(isMarked)
                        val message = if (isMarked) {
                            resources.getString(StringRes.addedToFavorites, name)
                        } else {
                            resources.getString(StringRes.removedFromFavorites, name)
                        }
                        notifier.show(message)
                    }
            }, notifier::error)
    }
}
