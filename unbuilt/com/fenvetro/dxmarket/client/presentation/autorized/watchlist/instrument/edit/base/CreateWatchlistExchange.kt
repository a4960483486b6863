/*
 * Drives a watchlist-creation screen by saving the toolbar's pending name action and sending save
 * results to the UI as message and error streams. A BehaviorSubject holds the current screen data,
 * and switchMap re-subscribes the instruments list to the model by name each time that data
 * changes. Each save renames the watchlist through WatchlistActions, pushes the new name into the
 * subject, and then stores the instruments currently shown. Opening the add-instruments screen
 * runs the same save first and navigates only if it completes. Property order matters because the
 * toolbar reads the subject while it is being constructed.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base

import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationCenter
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.toolbar.EditWatchlistNamePresenter
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.toolbar.EditWatchlistToolbarImpl
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.toolbar.ToolbarDefaults
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.toolbar.WatchlistEditActions
import common.AddInstrumentsDoneEvent
import common.EventTracker
import common.InstrumentAddedEvent
import common.InstrumentRemovedEvent
import common.InstrumentsUpdate
import common.RenameResult
import common.ShowAddInstrumentsEvent
import app.core.StringRes
import common.UpdateRequests
import common.WatchlistActions
import common.WatchlistDeletedEvent
import common.WatchlistExchangeContract
import common.WatchlistModel
import common.WatchlistOpenedEvent
import common.WatchlistRenamedEvent
import common.asModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class CreateWatchlistExchange(
    watchlistModel: WatchlistModel,
    initialWatchlist: WatchlistScreenData,
    override val notifier: NotificationCenter,
    private val openAddInstruments: () -> Unit,
    private val actions: WatchlistActions
) : WatchlistExchangeContract {
    /**
     * Holds every save subscription started by saveWatchlistName and openAddInstruments.
     */
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so errors emitted while nothing is subscribed are lost.
     */
    private val errorSubject: PublishSubject<StringContainer> = PublishSubject.create()

    override val errorStream: Observable<StringContainer> = errorSubject

    private val messageSubject: PublishSubject<StringContainer> = PublishSubject.create()

    val messageStream: Observable<StringContainer> = messageSubject


    /**
     * Starts with initialWatchlist, so getCurrentWatchlist has a value from construction onward.
     * It must stay declared above toolbar, which reads it during initialisation.
     */
    private val watchlistSubject: BehaviorSubject<WatchlistScreenData> =
        BehaviorSubject.createDefault(initialWatchlist)

    /**
     * Seeded with the current name; its save callback runs the pending toolbar action.
     */
    override val toolbar: EditWatchlistNamePresenter =
        EditWatchlistToolbarImpl(getCurrentWatchlist().name, ToolbarDefaults()) {
            saveWatchlistName()
        }

    /**
     * switchMap drops the old model subscription, so after a rename the list follows the watchlist
     * under its new name.
     */
    private val watchlistContent =
        watchlistSubject.switchMap { self -> watchlistModel.observeWatchlist(self.name) }

    /**
     * The lambda's openAddInstruments() calls the member function, which Kotlin prefers over
     * invoking the same-named property, so the pending name is saved before navigating.
     */
    override val instrumentsExchange = InstrumentsExchangeImpl(
        watchlistStream = watchlistContent,
        eventsLogger = prepareInstrumentsLogger(),
        openAddInstruments = { openAddInstruments() },
        onInstrumentSelectedAction = {
            saveWatchlistName()
        }
    )

    /**
     * requireNotNull throws IllegalArgumentException if the subject holds no value.
     */
    fun getCurrentWatchlist(): WatchlistScreenData = requireNotNull(watchlistSubject.value)

    /**
     * Each callback reads the name when the event fires, so events after a rename carry the new
     * name.
     */
    private fun prepareInstrumentsLogger() = EditWatchlistPresenter.InstrumentsEvents(
        onShowAddInstrumentAction = { EventTracker.get().post(ShowAddInstrumentsEvent) },
        onInstrumentAddedAction = {
            EventTracker.get().post(
                InstrumentAddedEvent(
                    getCurrentWatchlist().name,
                    it
                )
            )
        },
        onInstrumentRemovedAction = {
            EventTracker.get().post(
                InstrumentRemovedEvent(
                    getCurrentWatchlist().name,
                    it
                )
            )
        },
        onAddInstrumentCancelledAction = {
            EventTracker.get().post(
                WatchlistOpenedEvent(getCurrentWatchlist().name)
            )
        },
        onAddInstrumentDoneAction = {
            EventTracker.get().post(
                AddInstrumentsDoneEvent
            )
        },
        onWatchlistDismissedAction = { EventTracker.get().post(WatchlistDeletedEvent(getCurrentWatchlist().name)) }
    )

    /**
     * The tracked event carries the requested name, not the name in the returned result.
     */
    private fun renameWatchlist(name: String): Single<RenameResult> {
        return actions.rename(getCurrentWatchlist().asModel(), name)
            .flatMap { UpdateRequests.renameSingle(it) }
            .doOnSuccess { EventTracker.get().post(WatchlistRenamedEvent(name)) }
    }

    /**
     * Pairs the rename result with the instruments the exchange shows right now.
     */
    private fun updateInstruments(result: RenameResult): Completable {
        return actions.updateInstruments(
            InstrumentsUpdate(result, instrumentsExchange.currentInstruments())
        ).flatMapCompletable { UpdateRequests.instrumentsMaybe(it) }
    }

    /**
     * An ErrorAction fails at once with its message, and that message reaches errorStream.
     */
    private fun handleToolbarAction(action: WatchlistEditActions.ToolbarAction): Completable {
        return when (action) {
            is WatchlistEditActions.ToolbarAction.RenameAction ->
                renameWatchlist(action.name).flatMapCompletable {
                    // Keep the screen data in sync with the renamed watchlist before saving its instruments
                    watchlistSubject.onNext(getCurrentWatchlist().copy(name = it.name))
                    // This runs only after the subject has been updated, so the instruments are
                    // saved against the renamed watchlist.
                    updateInstruments(it)
                }
            is WatchlistEditActions.ToolbarAction.ErrorAction -> Completable.error(RuntimeException(action.message))
        }
    }

    /**
     * It subscribes without a scheduler, so the save runs on whatever threads the action sources
     * use. A null exception message is shown as the text "null".
     */
    private fun saveWatchlistName() {
        handleToolbarAction(toolbar.lastAction())
            .subscribe(
                { messageSubject.onNext(StringContainer(StringRes.watchlistSavedMessage)) },
                { errorSubject.onNext(StringContainer(it.message.toString())) }
            )
            .addTo(disposables)
    }

    /**
     * andThen defers navigation until the save completes, and a failed save emits an error and
     * does not navigate.
     */
    fun openAddInstruments() {
        handleToolbarAction(toolbar.lastAction())
            .andThen(Completable.fromAction { openAddInstruments.invoke() })
            .subscribe(
                { },
                { errorSubject.onNext(StringContainer(it.message.toString())) }
            )
            .addTo(disposables)
    }
}
