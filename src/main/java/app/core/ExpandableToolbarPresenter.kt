/*
 * Merges the selected account's toolbar state with an expand/collapse flag into a single toolbar
 * state stream. expand() and collapse() push into a BehaviorSubject that starts collapsed.
 * combineLatest pairs each flag with the latest account state, so nothing is emitted until the
 * account state has emitted once. Edit requests go to the callback given at construction.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.AccountToolbarState
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class ExpandableToolbarPresenter(
    selectedAccountToolbarExchange: AccountToolbarContract,
    private val onEdit: (WatchlistScreenData) -> Unit
) : ToolbarExchange {

    override val toolbarExchange = selectedAccountToolbarExchange
    override fun editWatchlist(watchlist: WatchlistScreenData)= onEdit(watchlist)

    /**
     * A BehaviorSubject replays its latest value, so every new subscriber to state starts from the
     * current flag.
     */
    override val expandCollapseSubject = BehaviorSubject.createDefault(
        ExpandCollapseState.COLLAPSED
    )
    /**
     * Each subscription to state subscribes anew to both sources; pushing the same flag twice
     * still emits twice, since BehaviorSubject does not drop repeats.
     */
    override val state: Observable<ToolbarState> = Observable.combineLatest(
        toolbarExchange.state,
        expandCollapseSubject,
        BiFunction(::combineStates)
    )

    override fun collapse() {
        expandCollapseSubject.onNext(ExpandCollapseState.COLLAPSED)
    }

    override fun expand() {
        expandCollapseSubject.onNext(ExpandCollapseState.EXPANDED)
    }

    companion object {
        private fun combineStates(
            accountState: AccountToolbarState,
            expandCollapseState: ExpandCollapseState
        ): ToolbarState {
            // The expand control shows only while collapsed, when there is something to expand.
            val expandVisible = when (expandCollapseState) {
                ExpandCollapseState.EXPANDED -> false
                ExpandCollapseState.COLLAPSED -> true
            }
            // Always the opposite of expandVisible, so exactly one control shows: collapsed gives
            // (true, false) and expanded gives (false, true).
            val collapseVisible = when (expandCollapseState) {
                ExpandCollapseState.EXPANDED -> true
                ExpandCollapseState.COLLAPSED -> false
            }

            return ToolbarState(
                accountState,
                expandVisible,
                collapseVisible
            )
        }
    }
}
