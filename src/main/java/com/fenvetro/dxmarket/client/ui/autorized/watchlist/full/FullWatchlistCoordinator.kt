/*
 * Hosts the full watchlist flow. It builds the flow's scope lazily, creates the flow's two
 * fragments, and drives navigation from the scope's actions. On start it maps each destination to
 * a nav command on the main thread and passes each navigation event to the close transition. Both
 * subscriptions end with the view lifecycle.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.CloseTransition
import app.core.FlowCoordinator
import app.core.IndicationEvent
import app.core.NavCommand
import app.core.WatchlistDirections
import app.core.bindTo
import app.core.toNavAction
import app.core.toSingleInstanceNavAction
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class FullWatchlistCoordinator(
    initialData: FullWatchlistScope.InitialData,
    private val closeTransition: CloseTransition<FullWatchlistActions.NavigationEvent>,
) : FlowCoordinator() {

    override val navGraphId = R.xml.full_watchlist_graph

    companion object {
        /**
         * The when is exhaustive over the sealed Destination, so a new subclass will not compile
         * until it is mapped here; only the indication screen uses the single-instance nav action.
         */
        private fun destinationToDirections(destination: FullWatchlistActions.Destination): NavCommand {
            return when (destination) {
                FullWatchlistActions.Destination.ShowWatchlistDestination -> WatchlistDirections.showWatchlist().toNavAction()
                FullWatchlistActions.Destination.ShowIndicationDestination -> WatchlistDirections.showIndication().toSingleInstanceNavAction()
            }
        }
    }

    override val fragmentFactory = lazy<FragmentFactory> {
        // This is captured here because inside the anonymous factory javaClass would name the
        // factory's own class, not the coordinator's, in the error below.
        val coordinatorClass = javaClass
        object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    // Reading scope creates it on first use, so this fragment and onStart share
                    // one scope and one watchlist exchange.
                    FullWatchlistFragment::class.java.name -> FullWatchlistFragment(scope.watchlistExchange)
                    // The indication fragment is given a stream that holds only the Loading event.
                    DefaultIndicationFragment::class.java.name -> DefaultIndicationFragment(Observable.just(IndicationEvent.Loading))
                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        coordinatorClass,
                        *arrayOf(FullWatchlistFragment::class.java, DefaultIndicationFragment::class.java)
                    )
                }
            }
        }
    }

    val scope: FullWatchlistScope by lazy { FullWatchlistScope(initialData) }

    override fun onStart() {
        super.onStart()
        // The indication screen is shown until the first destination arrives.
        scope.actions.state
            .startWith(FullWatchlistActions.Destination.ShowIndicationDestination)
            .map { destinationToDirections(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                navigate(it)
            }
            .bindTo(viewLifecycleOwner.lifecycle)

        // Every event, including refresh and back, goes through the same transition, and the
        // transition decides what each case does.
        scope.actions.events.subscribe {
            closeTransition.close(it)
        }.bindTo(viewLifecycleOwner.lifecycle)
    }
}
