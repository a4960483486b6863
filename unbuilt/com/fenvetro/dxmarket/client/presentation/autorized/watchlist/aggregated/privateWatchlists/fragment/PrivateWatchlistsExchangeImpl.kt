/*
 * Wraps a private-watchlists model for the screen: sort and select pass straight through, while
 * rename, delete, duplicate and create chain the model's result with lambdas that record analytics
 * and emit PrivateWatchlistsAction values. Those actions go into one PublishSubject, which
 * observers read through events. State is not held here but read from the model on each access.
 * Because the subject keeps no history, observers must subscribe before an operation runs to see
 * its outcome.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.fragment

import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Selector.WatchlistType
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import common.AnalyticsTracker
import common.NewWatchlistParams
import common.PrivateWatchlistsAction
import common.PrivateWatchlistsExchange
import common.PrivateWatchlistsModel
import common.WatchlistDeleteFailedEvent
import common.WatchlistDeletedEvent
import common.WatchlistDuplicateEvent
import common.WatchlistRenameFailedEvent
import common.WatchlistRenamedEvent
import io.reactivex.subjects.PublishSubject
import q.LV
import q.Qg

class PrivateWatchlistsExchangeImpl(
    private val privateWatchlistsModel: PrivateWatchlistsModel,
    private val openCreateWatchlist: (WatchlistScreenData) -> Unit
) : PrivateWatchlistsExchange {

    /**
     * A PublishSubject replays nothing, so an action emitted while no one is subscribed is lost.
     */
    private val subject = PublishSubject.create<PrivateWatchlistsAction>()
    override val state
        get() = privateWatchlistsModel.state
    /**
     * hide() keeps callers from casting events back to the subject and pushing their own actions.
     */
    override val events: LV<PrivateWatchlistsAction> = subject.hide()

    /**
     * Returns Unit, so the caller cannot observe the outcome except through events; delete and
     * duplicate instead hand back their chain.
     */
    override fun rename(watchlist: WatchlistScreenData, newName: String) {

        privateWatchlistsModel.rename(watchlist, newName)
            .f {
                AnalyticsTracker.get()
                    .track(WatchlistRenamedEvent(newName, watchlist.name))
                publish(PrivateWatchlistsAction.Renamed(watchlist.name, newName))
            }
            // Errors are published as actions and the operation completes normally
            .k {
                AnalyticsTracker.get()
                    .track(
                        WatchlistRenameFailedEvent(
                            it.message ?: "",
                            newName,
                            watchlist.name
                        )
                    )
                publish(PrivateWatchlistsAction.Error(it)); true
            }
            .l()
    }

    override fun delete(watchlist: WatchlistScreenData): Qg {
        // Unlike rename, the action is published before analytics is tracked, in both lambdas.
        return privateWatchlistsModel.delete(watchlist)
            .f {
                publish(PrivateWatchlistsAction.Deleted(watchlist))
                AnalyticsTracker.get()
                    .track(
                        WatchlistDeletedEvent(
                            watchlist.name
                        )
                    )
            }
            .k {
                publish(PrivateWatchlistsAction.Error(it))
                AnalyticsTracker.get()
                    .track(
                        WatchlistDeleteFailedEvent(
                            it.message ?: "",
                            watchlist.name
                        )
                    )
                true
            }

    }

    override fun sort(data: ListOfWatchlistSortingDescriptors) {
        privateWatchlistsModel.sort(data)
    }

    override fun duplicate(watchlist: WatchlistScreenData): Qg {
        // Tracked before the model call, so the event is recorded even when duplication later
        // fails.
        AnalyticsTracker.get()
            .track(
                WatchlistDuplicateEvent(
                    watchlist.name,
                    WatchlistType.PRIVATE
                )
            )
        return privateWatchlistsModel.duplicate(watchlist.id)
            .l { publish(PrivateWatchlistsAction.Duplicated(watchlist, it)) }
            .j()
            .k { publish(PrivateWatchlistsAction.Error(it)); true }
    }

    override fun select(watchlist: WatchlistScreenData) {
        privateWatchlistsModel.select(watchlist)
    }

    override fun onCreate() {
        // Starts from NewWatchlistParams.defaults(); the resulting WatchlistScreenData is handed
        // to the constructor's openCreateWatchlist callback.
        privateWatchlistsModel.create(NewWatchlistParams.defaults())
            .l { openCreateWatchlist(it) }
            .m { publish(PrivateWatchlistsAction.Error(it)) }
            .n()
    }

    /**
     * Every emitted action goes through here.
     */
    private fun publish(action: PrivateWatchlistsAction) {
        subject.onNext(action)
    }
}
