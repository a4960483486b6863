/*
 * Wires a watchlist screen around a rename presenter and an instrument editor. The current
 * watchlist lives in watchlistSubject, and each emission is looked up in the model by name to feed
 * the editor. Callbacks from both the presenter and the editor run the same flow: take the
 * presenter's current validation result, load an order for a valid value, push the updated
 * watchlist, then sync it with the editor's modified instruments. Outcomes surface as strings on
 * the info and error subjects, and all subscriptions are held in one CompositeDisposable.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.subjects.PublishSubject

internal class CreateWatchlistExchange(
    watchlistModel: WatchlistModel,
    initialWatchlist: WatchlistScreenData,
    val notifier: Notifier,
    private val openAddInstruments: () -> Unit,
    val actions: WatchlistModelActions
) : ScreenDependencies {
    val subscriptions = CompositeDisposable()
    val errorMessages = PublishSubject.create<StringContainer>()
    val errors: Observable<StringContainer> = errorMessages
    val infoMessages = PublishSubject.create<StringContainer>()
    val messages: Observable<StringContainer> = infoMessages
    /**
     * Must be initialized before navigator, because navigator's constructor argument reads
     * watchlist and therefore this subject's value.
     */
    val watchlistSubject = StateSubject.createDefault(initialWatchlist)
    override val navigator = WatchlistRenamePresenter(watchlist.name, DefaultWatchlistNameValidator()) { runAction() }
    /**
     * Each watchlist pushed into the subject is looked up in the model by name, and the editor
     * sees the model's emissions.
     */
    val watchlistData: Observable<WatchlistScreenData> = watchlistSubject.flatMap { watchlistModel.watchlistByName(it.name) }
    override val stateHolder = EditWatchlistInstruments(watchlistData, createTradeCallbacks(), { runActionWithCompletion() }) { runAction() }
    val watchlist: WatchlistScreenData
        get() = requireNotNull(watchlistSubject.value)

    /**
     * Every callback only records an analytics event. The watchlist is read at click time, so
     * events carry the current name.
     */
    private fun createTradeCallbacks() = WatchlistActions.ActionCallbacks(
        widgetClick = { ManagerHolder.registry.track(WatchlistAddInstrumentsClickEvent) },
        instrumentClick = { ManagerHolder.registry.track(InstrumentOpenEvent(watchlist.name, it)) },
        removeClick = { ManagerHolder.registry.track(WatchlistRemoveUndoEvent(watchlist.name, it)) },
        editClick = { ManagerHolder.registry.track(WatchlistEditScreenEvent(watchlist.name)) },
        cancelClick = { ManagerHolder.registry.track(WatchlistCancelEvent) },
        closeClick = { ManagerHolder.registry.track(WatchlistAddScreenCloseEvent(watchlist.name)) }
    )

    private fun executeAction(result: NameValidator.ValidationResult): Completable {
        return when (result) {
            is NameValidator.ValidationResult.Valid -> {
                // An empty load completes without updating or syncing, and runAction then reports
                // that as success.
                loadInstrumentOrder(result.value)
                    .flatMapCompletable {
                        watchlistSubject.onNext(watchlist.copy(it.instruments))
                        syncWatchlist(it)
                    }
            }
            is NameValidator.ValidationResult.Invalid -> {
                // Invalid names fail with the validator's message, which later appears on
                // errorMessages.
                Completable.error(RuntimeException(result.message))
            }
        }
    }

    private fun runAction() {
        // Publishes the success text on infoMessages, or the failure message on errorMessages. A
        // throwable without a message is sent as the text null.
        executeAction(navigator.currentValue)
            .subscribe(
                { infoMessages.onNext(StringContainer(StringResources.successMessage)) },
                { errorMessages.onNext(StringContainer(it.message.toString())) }
            ).addTo(subscriptions)
    }

    private fun runActionWithCompletion() {
        // openAddInstruments runs only after validation, loading and sync have completed. On
        // failure it is skipped and only the error is published.
        executeAction(navigator.currentValue)
            .andThen(Completable.fromAction { openAddInstruments.invoke() })
            .subscribe(
                {},
                { errorMessages.onNext(StringContainer(it.message.toString())) }
            ).addTo(subscriptions)
    }

    private fun loadInstrumentOrder(instrumentName: String): Maybe<WatchlistData> {
        return actions.loadOrder(
            watchlist = watchlist.toWatchlistItemFromScreenData(),
            instrumentName = instrumentName
        ).flatMap { it.toMaybe() }
            .doOnSuccess { ManagerHolder.registry.track(WatchlistSelectedEvent(instrumentName)) }
    }

    private fun syncWatchlist(watchlist: WatchlistData): Completable {
        return actions.sync(
            data = WatchlistContentModel(
                entry = watchlist,
                models = stateHolder.modifiedInstruments
            )
        ).flatMapCompletable { it.toCompletable() }
    }
}
