/*
 * Handles the private-watchlist screen. Copy, delete and rename go through the model, and their
 * results become WatchlistChange events on one PublishSubject, which getChanges exposes read-only.
 * Copy and delete return a Completable that does nothing until the caller subscribes, while rename
 * subscribes itself at once. Each onErrorComplete handler dispatches a Failure and returns true,
 * so these operations complete instead of erroring, and errors reach the UI only through the
 * stream. Sorting, selection and list state go straight to the model.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType as ListType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Презентер приватных списков наблюдения
 *
 * @property model - основная модель списков
 * @param openCreateWatchlist - открыть создание списка наблюдения
 *
 */
internal class PrivateWatchlistsPresenter(
    private val model: PrivateWatchlistsModel,
    private val openCreateWatchlist: (WatchlistScreenData) -> Unit,
) : PrivateWatchlistsExchange {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only the changes dispatched after it
     * subscribes, and anything emitted earlier is lost to it.
     */
    private val subject = PublishSubject.create<WatchlistChange>()
    /**
     * hide() stops callers of getChanges from casting the stream back to the subject and emitting
     * into it, so only dispatch can feed it.
     */
    private val stateStream: Observable<WatchlistChange> = subject.hide()

    override fun getChanges(): Observable<WatchlistChange> = stateStream

    override fun setSortingDescriptors(data: ListOfWatchlistSortingDescriptors) {
        model.savePreferences(data)
    }

    /**
     * The list state comes straight from the model rather than from this presenter's stream.
     */
    override fun getState() = model.state

    override fun copyWatchlist(watchlist: WatchlistScreenData): Completable {
        // The copy event is tracked while the Completable is being built, before anyone
        // subscribes, so it is recorded even if the copy never runs or fails.
        ManagerHolder.registry.track(
            WatchlistSelectorCopyEvent(
                watchlist.name, WatchlistType.PRIVATE
            )
        )

        val copy = model.copyWatchlist(watchlist.id)
        // doOnSuccess runs before ignoreElement drops the new watchlist, so the Duplicated change
        // can carry both the source and the copy.
        val copied = copy.doOnSuccess { newWatchlist ->
            onCopySuccess(watchlist, newWatchlist)
        }
            .ignoreElement()
        return copied.onErrorComplete { onCreateError(it) }
    }

    override fun deleteWatchlist(watchlist: WatchlistScreenData): Completable {
        // The model's success value is the deleted list's instruments, which onDeleteSuccess keeps
        // so that undo can rebuild the list.
        val deleted = model.deleteWatchlist(watchlist).doOnSuccess {
            onDeleteSuccess(watchlist, it)
        }.ignoreElement()

        return deleted.onErrorComplete { onDeleteError(watchlist, it) }
    }

    override fun renameWatchlist(watchlist: WatchlistScreenData, newName: String) {
        val renamed = model.renameWatchlist(watchlist, newName).doOnComplete {
            onRenameSuccess(newName, watchlist)
        }

        // Unlike copy and delete, this starts at once and returns nothing, so the caller sees the
        // outcome only as a Renamed or Failure change.
        renamed.onErrorComplete { onRenameError(newName, watchlist, it) }.subscribe()
    }

    override fun selectWatchlist(watchlist: WatchlistScreenData) {
        model.selectWatchlist(watchlist)
    }

    override fun onCreate() {
        // A new private watchlist without id: the create flow makes it on the server on first save.
        val newWatchlist = Maybe.just(WatchlistScreenData("", false, ListType.PRIVATE))

        // Maybe.just emits synchronously, so openCreateWatchlist is called before onCreate
        // returns.
        newWatchlist.subscribe(::onWatchlistLoaded, ::onLoadError)
    }

    /**
     * Public so other components can push changes into the same stream getChanges exposes.
     */
    fun dispatch(change: WatchlistChange) {
        subject.onNext(change)
    }

    /** The message's undo creates the watchlist again, with its name and instruments. */
    private fun onDeleteSuccess(watchlist: WatchlistScreenData, instruments: List<String>) {
        // The undo is only assembled here, and nothing is recreated until a subscriber to the
        // Deleted change subscribes to this Completable.
        val undo = model.createWatchlist(WatchlistWithInstruments(watchlist, instruments)).ignoreElement()
        // If recreation fails, the error is dispatched as a Failure and then swallowed, so
        // subscribing to the undo does not itself error.
        dispatch(WatchlistChange.Deleted(watchlist, undo.onErrorComplete { onCreateError(it) }))
        ManagerHolder.registry.track(
            WatchlistSelectorDeleteSuccessEvent(watchlist.name)
        )
    }

    private fun onDeleteError(watchlist: WatchlistScreenData, error: Throwable): Boolean {
        dispatch(WatchlistChange.Failure(error))

        ManagerHolder.registry.track(
            WatchlistRenameFailedEvent(error.message ?: "", watchlist.name)
        )
        // Returning true makes onErrorComplete swallow the error, since it has already been
        // reported on the stream.
        return true
    }

    private fun onCopySuccess(
        watchlist: WatchlistScreenData,
        newWatchlist: WatchlistScreenData,
    ) {
        dispatch(WatchlistChange.Duplicated(watchlist, newWatchlist))
    }

    private fun onCreateError(error: Throwable): Boolean {
        dispatch(WatchlistChange.Failure(error))
        return true
    }

    /**
     * newName is the new name and watchlist.name is the old one.
     */
    private fun onRenameSuccess(newName: String, watchlist: WatchlistScreenData) {
        ManagerHolder.registry.track(
            WatchlistRenameEvent(
                newName, watchlist.name
            )
        )

        // Renamed takes the old name first and the new name second, the reverse of the argument
        // order in this method.
        dispatch(WatchlistChange.Renamed(watchlist.name, newName))
    }

    private fun onRenameError(newName: String, watchlist: WatchlistScreenData, error: Throwable): Boolean {
        ManagerHolder.registry.track(
            WatchlistRenameErrorEvent(error.message ?: "", newName, watchlist.name)
        )
        dispatch(WatchlistChange.Failure(error))
        return true
    }

    private fun onWatchlistLoaded(watchlistScreenData: WatchlistScreenData) {
        openCreateWatchlist(watchlistScreenData)
    }

    private fun onLoadError(error: Throwable) {
        dispatch(WatchlistChange.Failure(error))
    }
}
