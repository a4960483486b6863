/*
 * selectWatchlist pushes into a replaying subject that watchlistUpdates switches on, reopening the
 * content feed for each selection and merging saved symbol lists into it, while watchlistByName
 * reads the server's list instead. A selection made before subscribing is kept, but
 * saveInstruments reaches only a current subscriber that has a watchlist selected.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Follows one watchlist's content feed at a time: the one last selected. Content saved after a
 * change is emitted for the followed watchlist until the feed brings the server's next update.
 */
class WatchlistContentRepository(private val service: WatchlistApi) : WatchlistDataSource {

    /**
     * Replays the last selection to each new subscriber.
     */
    private val selected = BehaviorSubject.create<WatchlistDescription>()

    private val saved = PublishSubject.create<List<String>>()

    override fun selectWatchlist(watchlist: WatchlistDescription): Completable =
        Completable.fromAction { selected.onNext(watchlist) }

    /**
     * distinctUntilChanged compares by data-class equality, so selecting an equal description
     * again keeps the open feed; switchMap disposes the old watchlist's feed and save listener on
     * a new selection.
     */
    override fun watchlistUpdates(): Observable<WatchlistWithInstruments> =
        selected.distinctUntilChanged().switchMap { watchlist ->
            Observable.merge(
                service.content(WatchlistTO(watchlist.id, watchlist.name, watchlist.editable))
                    .createObservable()
                    .map { it.watchlistWithContentTO.toWatchlistWithContent() },
                saved.map { WatchlistContentModel(watchlist, it) },
            )
        }.map(::WatchlistWithInstruments)

    override fun saveInstruments(instruments: List<String>): Completable =
        Completable.fromAction { saved.onNext(instruments) }

    /**
     * Each server response yields at most one description, the first with exactly that name, or
     * nothing; editable is true only for private watchlists.
     */
    override fun watchlistByName(watchlistName: String): Observable<WatchlistDescription> =
        service.list().createObservable()
            .concatMapIterable { response ->
                listOfNotNull(response.watchlistsTO.toWatchlistModels().find { it.name == watchlistName })
            }
            .map { WatchlistDescription(it.id, it.name, it.type == WatchlistType.PRIVATE) }
}
