/*
 * Hosts the full watchlist flow. It builds one lazily created scope from the initial data and
 * supplies the content and loading-indicator fragments through its fragment factory. It switches
 * between those fragments by mapping the scope's flow state to navigation directions. Actions from
 * the flow model go straight to the close transition. Both subscriptions are made in onStart and
 * tied to the view lifecycle.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.content.FullWatchlistFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import shared.CloseTransition
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.Coordinator
import shared.CoordinatorFragmentFactory
import shared.IndicationState
import shared.NavGraphIds
import shared.WatchlistDirections
import shared.attachToolbar
import shared.toDXDirections
import shared.toDXDirectionsWithOptions

class FullWatchlistCoordinator(
    initialData: FullWatchlistScope.InitialData,
    private val closeTransition: CloseTransition<FullWatchlistFlowModel.FlowAction>,
) : Coordinator<FullWatchlistFragment, DefaultIndicationFragment>() {

    /**
     * Created on first access, so the fragment factory and onStart share one scope and one flow
     * model.
     */
    private val scope by lazy {
        FullWatchlistScope(initialData)
    }

    override val fragmentFactoryLazy: Lazy<CoordinatorFragmentFactory> = lazy {
        object : CoordinatorFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                // Any other class name throws, naming the two fragment classes this factory can
                // build.
                return when (className) {
                    FullWatchlistFragment::class.java.name -> FullWatchlistFragment(scope.watchlistExchange)
                    // The indicator is fed a single Loading state, so it only ever shows loading.
                    DefaultIndicationFragment::class.java.name -> DefaultIndicationFragment(Observable.just(IndicationState.Loading))
                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        this@FullWatchlistCoordinator::class.java,
                        FullWatchlistFragment::class.java, DefaultIndicationFragment::class.java
                    )
                }
            }
        }
    }

    override val toolbarComponentLazy = createNavGraphLazy(NavGraphIds.fullWatchlist)

    override val parentComponentLazy = createDefaultBackHandler()

    override fun onStart() {
        super.onStart()

        // startWith makes the first navigation go to the loaded destination before the model's own
        // state arrives. A later LoadingState switches to the loading destination.
        scope.flowModel.state.startWith(FullWatchlistFlowModel.FlowState.LoadedState)
            .map {
                when (it) {
                    FullWatchlistFlowModel.FlowState.LoadingState -> WatchlistDirections.toLoading().toDXDirections()
                    FullWatchlistFlowModel.FlowState.LoadedState -> WatchlistDirections.toLoaded().toDXDirectionsWithOptions()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigate)
            .bindToLifecycle(viewLifecycleOwner.lifecycle)

        // Every flow action is passed to the close transition, with no filtering here.
        scope.flowModel.actionSubject
            .subscribe(closeTransition::close)
            .bindToLifecycle(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToolbar()
    }
}
