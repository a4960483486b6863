/*
 * Hosts the create-watchlist navigation flow. It builds a scope from the initial data and the
 * route arguments, and supplies a fragment factory that builds the create screen and the
 * add-instrument screen with exchanges from that scope. Once per view, it observes the presenter's
 * state, maps each action to a navigation command and navigates on the main thread. Back on the
 * add-instrument destination steps up; elsewhere it calls onClose, which the create screen also
 * receives.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import app.core.AppResourceIds
import app.core.FlowCoordinator
import app.core.NavCommand
import app.core.WatchlistDirections
import app.core.bindTo
import app.core.createOnBackPressedCallback
import app.core.toNavAction
import app.core.toSingleInstanceNavAction
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.CreateWatchlistFragment
import io.reactivex.android.schedulers.AndroidSchedulers

internal class CreateWatchlistFlowCoordinator(
    initial: CreateWatchlistFlowScope.InitialData,
    onClose: () -> Unit,
) : FlowCoordinator() {

    override val navGraphId = R.xml.create_watchlist_graph

    /**
     * Built on first use from the fragment arguments, so it must not be read before arguments are
     * set; both fragments and the presenter subscription share this one instance.
     */
    private val scope by lazy { createScope(initial) }

    private fun createScope(initial: CreateWatchlistFlowScope.InitialData): CreateWatchlistFlowScope {
        val routeArgs = Routes.Main.WatchlistsScreen.Create
        return CreateWatchlistFlowScope(
            initialData = initial,
            watchlistScreenData = WatchlistScreenData(
                routeArgs.getName(arguments).orEmpty(),
                routeArgs.isActive(arguments),
                WatchlistType.valueOf(routeArgs.getType(arguments)!!),
                routeArgs.getId(arguments),
            ),
        )
    }

    /**
     * The destination is checked when back is pressed, not when the callback is built, so the
     * choice follows the screen the user is on.
     */
    override val backPressedCallback = lazy {
        createOnBackPressedCallback {
            // On the add-instrument screen back returns to the watchlist, elsewhere it closes the flow
            if (navController.currentDestination?.id == AppResourceIds.addInstrumentDestination) {
                navController.navigateUp()
            } else {
                onClose()
            }
        }
    }

    override val fragmentFactory = lazy {
        object : FragmentFactory() {
            /**
             * Only the two screens of this flow can be created; any other class name throws, and
             * the exception lists both allowed classes.
             */
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                CreateWatchlistFragment::class.java.name -> {
                    CreateWatchlistFragment(
                        scope.watchlistExchange,
                        onClose,
                    )
                }
                AddInstrumentFragment::class.java.name -> {
                    // Its close callback only steps up to the previous destination, so closing
                    // this screen leaves the flow open.
                    AddInstrumentFragment(
                        exchange = scope.exchange,
                        onClose = {
                            navController.navigateUp()
                        },
                    )
                }
                else -> throw IllegalFragmentInstantiateException(
                    className,
                    this@CreateWatchlistFlowCoordinator.javaClass,
                    CreateWatchlistFragment::class.java,
                    AddInstrumentFragment::class.java,
                )
            }
        }
    }

    // View lifecycle that already holds the presenter subscription.
    private var subscribedLifecycle: Lifecycle? = null

    override fun onStart() {
        super.onStart()
        // Presenter states are turned into destinations and navigated on the main thread. The
        // subscription is released with the view lifecycle, so it is made once per view: a start
        // after a stop keeps it (a new one would navigate to the last state again).
        val viewLifecycle = viewLifecycleOwner.lifecycle
        if (subscribedLifecycle === viewLifecycle) return
        subscribedLifecycle = viewLifecycle
        scope.presenter.state.map { mapDestination(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { navigate(it) }
            .bindTo(viewLifecycle)
    }

    private companion object {

        /**
         * NavigateUpAction opens the add-instrument screen with a plain navigation action, while
         * IdleAction opens the create screen through the single-instance variant.
         */
        fun mapDestination(
            action: EditWatchlistState.EditWatchlistAction,
        ): NavCommand = when (action) {
            EditWatchlistState.EditWatchlistAction.NavigateUpAction ->
                WatchlistDirections.openAddInstrument().toNavAction()
            EditWatchlistState.EditWatchlistAction.IdleAction ->
                WatchlistDirections.openCreateWatchlist().toSingleInstanceNavAction()
        }
    }
}
