package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import app.core.Observable
import io.reactivex.subjects.PublishSubject
import app.core.ky

/**
 * Презентер приватных списков наблюдения
 *
 * @property model - основная модель списков
 * @param openCreateWatchlist - открыть создание списка наблюдения
 *
 */
internal class PrivatePWatchlistsPresenter(
    private val model: PrivateWatchlistsModel,
    private val openCreateWatchlist: (WatchlistScreenData) -> Unit,
) : WatchlistPresenter4 {

    /**
     * hide() hands out a read-only view, so only this class can emit. PublishSubject does not
     * replay, so a subscriber sees only changes emitted after it subscribes.
     */
    private val subject = PublishSubject.create<WatchlistChange>()
    private val stateStream: Observable<WatchlistChange> = subject.hide()

    override fun getSortingState(): Observable<WatchlistChange> = stateStream

    override fun setSortingDescriptors(data: ListOfWatchlistSortingDescriptors) {
        model.setSortingDescriptors(data)
    }

    /**
     * Filter state comes straight from the model rather than from this presenter's stream.
     */
    override fun getFilterState() = model.state

    override fun createSortingDialog(watchlist: WatchlistScreenData): ky {
        // The copy event is tracked before the model call, so it is recorded even when the copy
        // later fails.
        ManagerHolder.registry.track(
            WatchlistSelectorCopyEvent(
                watchlist.name, WatchlistType.PRIVATE
            )
        )

        val mx = model.copyWatchlist(watchlist.id)
        val ky1 = mx.l { newWatchlist ->
            onCopySuccess(watchlist, newWatchlist)
        }
            .j()
        return ky1.k { onCreateError(it) }
    }

    override fun createFilterDialog(watchlist: WatchlistScreenData): ky {
        val ky1 = model.deleteWatchlist(watchlist).f {
            onDeleteSuccess(watchlist)
        }

        return ky1.k { onDeleteError(watchlist, it) }
    }

    override fun onSortingChanged(watchlist: WatchlistScreenData, newName: String) {
        val ky1 = model.renameWatchlist(watchlist, newName).f {
            onRenameSuccess(newName, watchlist)
        }

        // Unlike delete and copy, the resulting chain is not returned to the caller.
        ky1.k { onRenameError(newName, watchlist, it) }.l()
    }

    override fun onScreenDataSet(watchlist: WatchlistScreenData) {
        model.setScreenData(watchlist)
    }

    override fun onCreate() {
        val mx = model.awaitCreateRequest(AppSchedulers.current())

        mx.l(::onWatchlistLoaded)
            .m(::onLoadError)
            .n()
    }

    /**
     * Public so other components can push changes into the same stream getSortingState exposes.
     */
    fun dispatch(change: WatchlistChange) {
        subject.onNext(change)
    }

    private fun onDeleteSuccess(watchlist: WatchlistScreenData) {
        dispatch(WatchlistChange.Deleted(watchlist))
        ManagerHolder.registry.track(
            WatchlistSelectorDeleteSuccessEvent(watchlist.name)
        )
    }

    /**
     * A failed delete dispatches Failure with the original throwable.
     */
    private fun onDeleteError(watchlist: WatchlistScreenData, it: Throwable): Boolean {
        dispatch(WatchlistChange.Failure(it))

        // A null exception message is tracked as an empty string.
        ManagerHolder.registry.track(
            WatchlistRenameFailedEvent(it.message ?: "", watchlist.name)
        )
        return true
    }

    private fun onCopySuccess(
        watchlist: WatchlistScreenData,
        newWatchlist: WatchlistScreenData,
    ) {
        dispatch(WatchlistChange.Duplicated(watchlist, newWatchlist))
    }

    private fun onCreateError(it: Throwable): Boolean {
        dispatch(WatchlistChange.Failure(it))
        return true
    }

    /**
     * s is the new name and watchlist.name is the old one.
     */
    private fun onRenameSuccess(s: String, watchlist: WatchlistScreenData) {
        // The analytics event takes the new name first.
        ManagerHolder.registry.track(
            WatchlistRenameEvent(
                s, watchlist.name
            )
        )

        // Renamed takes the old name first, the reverse of the event above.
        dispatch(WatchlistChange.Renamed(watchlist.name, s))
    }

    /**
     * The error is tracked before Failure is dispatched, the reverse of the delete path.
     */
    private fun onRenameError(s: String, watchlist: WatchlistScreenData, it: Throwable): Boolean {
        ManagerHolder.registry.track(
            WatchlistRenameErrorEvent(it.message ?: "", s, watchlist.name)
        )
        dispatch(WatchlistChange.Failure(it))
        return true
    }

    private fun onWatchlistLoaded(watchlistScreenData: WatchlistScreenData) {
        // The loaded watchlist goes to the caller's callback instead of the change stream.
        openCreateWatchlist(watchlistScreenData)
    }

    private fun onLoadError(it: Throwable) {
        dispatch(WatchlistChange.Failure(it))
    }
}
