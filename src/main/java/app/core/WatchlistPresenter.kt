/*
 * Connects a public-watchlists screen to PublicWatchlistModel. State, sort-order saves and
 * deletions pass straight through to the model. A watchlist click records an analytics event,
 * fetches that public watchlist and reports the result as a WatchlistCopyResult. Results go out on
 * a PublishSubject, so subscribers see only results emitted after they subscribe.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class WatchlistPresenter(
    private val publicWatchlistModel: PublicWatchlistModel
) : PublicWatchlistsExchange  {

    private val subject = PublishSubject.create<WatchlistCopyResult>()
    /**
     * hide() exposes the subject as a plain Observable, so observers cannot push events into it.
     */
    private val events: Observable<WatchlistCopyResult> = subject.hide()
    override fun observeEvents(): Observable<WatchlistCopyResult> {
        return events
    }

    override fun onOrderChange(data: ListOfWatchlistSortingDescriptors) {
        publicWatchlistModel.saveSortingOrder(data)
    }

    override fun observeState(): Observable<PublicWatchlistsState> {
        return publicWatchlistModel.state
    }

    override fun onWatchlistClick(watchlist: WatchlistScreenData): Completable {
        // The event is tracked as soon as the method is called, even if the returned Completable
        // is never subscribed.
        ManagerHolder.registry.track(WatchlistSelectorCopyEvent(watchlist.name, WatchlistType.PUBLIC))
        // map is used only for its side effect of emitting Copied. ignoreElement then drops the
        // fetched value, so the Completable signals completion alone.
        return publicWatchlistModel.fetchPublicWatchlist(watchlist.id)
            .map { newWatchlist ->
                emitEvent(WatchlistCopyResult.Copied(watchlist, newWatchlist))
            }
            .ignoreElement()
            .onErrorComplete { e ->
                emitEvent(WatchlistCopyResult.Failure(e))
                // Returning true swallows every error, so the Completable always completes.
                // Callers learn of a failure only through the Failure event.
                true
            }
    }

    override fun onSelectActiveWatchlist(watchlist: WatchlistScreenData) {
        publicWatchlistModel.deleteWatchlist(watchlist)
    }

    private fun emitEvent(event: WatchlistCopyResult) {
        subject.onNext(event)
    }
}
