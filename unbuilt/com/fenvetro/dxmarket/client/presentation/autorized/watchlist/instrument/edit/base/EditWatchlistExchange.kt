/*
 * Assembles the edit screen's contract for one watchlist: a title toolbar built from its name, its
 * content stream from WatchlistModel, and an InstrumentsExchangeImpl. That exchange logs analytics
 * events and, on apply, sends the chosen symbols to the model's addInstruments. Failures of that
 * call become StringContainer messages on subject, which EditWatchlistFragment shows as
 * notifications.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base

import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationCenter
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.data.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import q.AnalyticsLogger
import q.EditWatchlistContract
import q.InstrumentDeselectedEvent
import q.InstrumentSelectedEvent
import q.OpenAddInstrumentsEvent
import q.ShowInstrumentsEvent
import q.TitleToolbarExchange
import q.ToolbarExchange
import q.WatchlistEditEvent
import q.WatchlistModel
import q.WatchlistSortedEvent

internal class EditWatchlistExchange(
    private val watchlistModel: WatchlistModel,
    private val watchlist: WatchlistScreenData,
    override val notifier: NotificationCenter,
    openAddInstruments: () -> Unit
) : EditWatchlistContract {

    /**
     * A PublishSubject keeps no past values, so an error emitted while nothing is subscribed is
     * never shown.
     */
    private val subject = PublishSubject.create<StringContainer>()
    override val subjectStream: Observable<StringContainer> = subject
    override val toolbarExchange: ToolbarExchange = TitleToolbarExchange(watchlist.name)

    /**
     * Property initializers run in declaration order. This line must stay above watchlistContent
     * and instrumentsExchange, which read it while the object is being built.
     */
    private val watchlistName: String = watchlist.name

    private val watchlistContent: Observable<List<InstrumentData>> = watchlistModel.contentFor(watchlistName)

    override val instrumentsExchange: InstrumentsExchangeImpl = InstrumentsExchangeImpl(
        watchlistContent = watchlistContent,
        eventsLogger = prepareInstrumentsEventsLogger(),
        onOpenAddInstrumentsClick = openAddInstruments,
        onApplyChanges = { instrumentSymbols ->
            watchlistModel.addInstruments(watchlistName, instrumentSymbols)
                .onErrorComplete { error ->
                    subject.onNext(StringContainer(error.message.toString()))
                    true
                }
                .subscribe()
        }
    )

    /**
     * Each callback logs one analytics event tagged with the watchlist name; watchlistName and
     * watchlist.name hold the same value.
     */
    private fun prepareInstrumentsEventsLogger() = EditWatchlistPresenter.EventsLogger(
        openAddInstruments = {
            AnalyticsLogger.getInstance().logEvent(OpenAddInstrumentsEvent(watchlistName))
        },
        instrumentSelected = { symbol ->
            AnalyticsLogger.getInstance().logEvent(InstrumentSelectedEvent(watchlistName, symbol))
        },
        instrumentDeselected = { symbol ->
            AnalyticsLogger.getInstance().logEvent(InstrumentDeselectedEvent(watchlistName, symbol))
        },
        showInstruments = { AnalyticsLogger.getInstance().logEvent(ShowInstrumentsEvent(watchlistName)) },
        watchlistEdited = { AnalyticsLogger.getInstance().logEvent(WatchlistEditEvent(watchlist.name)) },
        watchlistSorted = { AnalyticsLogger.getInstance().logEvent(WatchlistSortedEvent(watchlist.name)) }
    )
}
