/*
 * Switches between the public and private watchlist tabs. Each select call pushes the new choice
 * into a behavior subject and then tracks an analytics event. The initial data for both tabs is
 * passed through unchanged. The active watchlist type is read once from the aggregated model.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsViewModel
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsComponent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class WatchlistSelectorPresenter(
    private val privateWatchlistsInitialData: PrivateWatchlistsViewModel.InitialData,
    private val publicWatchlistsInitialData: PublicWatchlistsComponent.InitialData,
    private val allWatchlistsModel: AllWatchlistsModel,
) : WatchlistSelector {

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives late still learns
     * the current tab. It starts as Private.
     */
    val selectionSubject =
        BehaviorSubject.createDefault<WatchlistSelector.Selection>(WatchlistSelector.Selection.Private)

    override val publicInitialData: PublicWatchlistsComponent.InitialData
        get() = publicWatchlistsInitialData

    override val privateInitialData: PrivateWatchlistsViewModel.InitialData
        get() = privateWatchlistsInitialData

    override fun selectPublicWatchlists() {
        selectionSubject.onNext(WatchlistSelector.Selection.Public)
        ManagerHolder.registry
            .track(WatchlistTypeSelectEvent(Events.Watchlist.Selector.WatchlistType.PUBLIC))
    }

    override fun selectPrivateWatchlists() {
        selectionSubject.onNext(WatchlistSelector.Selection.Private)
        ManagerHolder.registry
            .track(WatchlistTypeSelectEvent(Events.Watchlist.Selector.WatchlistType.PRIVATE))
    }

    /**
     * take(1) completes after the first emitted list, so later changes to the watchlists never
     * update this result.
     */
    override fun observeActiveType(): Observable<WatchlistType> =
        allWatchlistsModel.observeWatchlists().take(1).map { it.findActiveWatchlistType() }

    /**
     * Takes the type of the first active entry. When no entry is active, or the list is empty, it
     * falls back to PUBLIC.
     */
    private fun List<WatchlistScreenData>.findActiveWatchlistType(): WatchlistType =
        this.find {
            it.isActive
        }
            ?.type
            ?: WatchlistType.PUBLIC
}
