/*
 * Runs the watchlist flow as a host fragment that creates its own child screens and drives
 * navigation from a model's state stream. A custom FragmentFactory, installed on the child
 * fragment manager before creation, passes the shared WatchlistFlowScope into each child
 * coordinator and routes their callbacks back to scope.model. In onStart the model's states are
 * mapped to NavigationCommands, moved to the main thread and handed to navigate, with the
 * subscription tied to the view lifecycle. onDestroy clears the scope's preferences.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist

import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.common.extensions.rx.bindLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.CloseAppConfirmation
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.TradingScreenFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.AllWatchlistsCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.AllWatchlistsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.FullWatchlistCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.FullWatchlistModel
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.FullWatchlistScope
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.CreateWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.CreateWatchlistFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.EditWatchlistFlowScope
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createCloseAppBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import core.Consumer
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.Coordinator
import core.CoordinatorRes
import core.NavigationCommand
import core.WatchlistNavDirections
import core.bindNavController
import core.exhaustive
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.Objects

class WatchlistFlowCoordinator(initialData: WatchlistFlowScope.InitialData) : Coordinator() {

    /**
     * Must be assigned before the child fragment manager builds TradingScreenFlowCoordinator,
     * because the factory reads it there and a lateinit read before assignment throws.
     */
    lateinit var prefs: SettingsRepo

    override val navBindings = createNavGraphLazy(CoordinatorRes.navGraph)
    override val toolbarBindings = createCloseAppBackHandler(WatchlistNavDirections.Actions.toCloseApp())

    /**
     * One scope per coordinator instance, so every child screen built by the factory shares the
     * same scope and the same scope.model.
     */
    private val scope = WatchlistFlowScope(initialData)

    /**
     * Matches on the requested class name so children that need constructor arguments can be
     * built, including when the fragment manager recreates them; unknown names fall through to the
     * default factory.
     */
    private val fragmentFactory: FragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when (className) {
                FullWatchlistCoordinator::class.java.name -> {
                    // The same scope object fills four of the five parameters. requireContext
                    // throws if this fragment is not attached when the child is created.
                    val initialData = FullWatchlistScope.InitialData(
                        scope,
                        scope,
                        scope,
                        scope,
                        requireContext()
                    )
                    // Each action from the full watchlist becomes a call on scope.model; the model
                    // then emits a state that onStart turns into navigation. exhaustive makes the
                    // when a checked expression, so a new Action subtype fails to compile until it
                    // is handled here.
                    FullWatchlistCoordinator(initialData, Consumer { action ->
                        when (action) {
                            FullWatchlistModel.Action.AddInstrument -> scope.model.openAddInstrument()
                            FullWatchlistModel.Action.AllWatchlists -> scope.model.openAllWatchlists()
                            FullWatchlistModel.Action.EditWatchlist -> scope.model.openEditWatchlist()
                            is FullWatchlistModel.Action.OpenInstrument -> scope.model.openInstrument(action.instrument)
                            is FullWatchlistModel.Action.OpenWatchlist -> scope.model.openWatchlist(action.watchlist)
                        }.exhaustive
                    })
                }
                AddInstrumentFragment::class.java.name -> {
                    AddInstrumentFragment(scope.addInstrumentExchange)
                }
                CreateWatchlistFlowCoordinator::class.java.name -> {
                    CreateWatchlistFlowCoordinator(CreateWatchlistFlowScope.InitialData(scope, scope, scope, scope))
                }
                EditWatchlistFlowCoordinator::class.java.name -> {
                    EditWatchlistFlowCoordinator(EditWatchlistFlowScope.InitialData(scope, scope, scope, scope))
                }
                TradingScreenFlowCoordinator::class.java.name -> {
                    val initialData = TradingScreenFlowScope.InitialData(
                        scope,
                        scope,
                        scope,
                        prefs
                    )
                    // The trading screen's close callback pops one destination off this
                    // coordinator's nav stack.
                    TradingScreenFlowCoordinator(initialData) { navController.navigateUp() }
                }
                AllWatchlistsCoordinator::class.java.name -> {
                    // A bound reference to scope.model.openCreateWatchlist is passed, so the child
                    // triggers creation through the same model instance.
                    val initialData = AllWatchlistsFlowScope.InitialData(
                        requireContext(),
                        scope,
                        scope,
                        scope,
                        scope.model::openCreateWatchlist
                    )
                    AllWatchlistsCoordinator(initialData)
                }
                CloseAppConfirmation::class.java.name -> CloseAppConfirmation()
                else -> super.instantiate(classLoader, className)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because super restores saved child fragments. With the default
        // factory, children that take constructor arguments could not be recreated.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown, so the scope's preferences are cleared only once the
        // fragment is being destroyed.
        scope.clearPreferences()
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and bound to viewLifecycleOwner's lifecycle through bindLifecycle.
        // The state-to-command mapping runs on whatever thread the model emits on; only navigate
        // is moved to the main thread.
        scope.model.getState()
            .map { action ->
                when (action) {
                    // Empty is the only state that replaces the current destination; every other
                    // state pushes forward onto the stack.
                    MigrationKey.MigrationKeyFactory.Empty -> NavigationCommand.replace(WatchlistNavDirections.Actions.toEmpty())
                    MigrationKey.MigrationKeyFactory.Loading -> NavigationCommand.forward(WatchlistNavDirections.Actions.toLoading())
                    MigrationKey.MigrationKeyFactory.Loaded -> NavigationCommand.forward(WatchlistNavDirections.Actions.toLoaded())
                    // The card is looked up on each Back emission. If the view is gone or holds no
                    // nextButton card, the chain yields null and the elvis branch navigates
                    // without shared-element extras.
                    MigrationKey.MigrationKeyFactory.Back -> {
                        // The card is used as a shared element when it is on screen
                        val transitionView = view?.findViewById<CardView>(R.id.nextButton)
                            .takeIf { Objects.nonNull(it) }
                        transitionView?.let {
                            // Pairs the card with the transition name from resources so the
                            // destination can animate from it.
                            val extras = FragmentNavigatorExtras(
                                it to getString(R.string.transition_name)
                            )
                            NavigationCommand.forward(WatchlistNavDirections.Actions.toBack(), extras)
                        } ?: NavigationCommand.forward(WatchlistNavDirections.Actions.toBack())
                    }
                    is MigrationKey.MigrationKeyFactory.OpenInstrument -> NavigationCommand.forward(WatchlistNavDirections.Actions.toInstrument(action.instrument))
                    is MigrationKey.MigrationKeyFactory.OpenWatchlist -> NavigationCommand.forward(WatchlistNavDirections.Actions.toWatchlist(action.watchlist))
                    is MigrationKey.MigrationKeyFactory.OpenChart -> NavigationCommand.forward(WatchlistNavDirections.Actions.toChart(action.symbol))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { navigate(it) }
            .bindLifecycle(viewLifecycleOwner.lifecycle)

        // The nav controller is bound after the state subscription is set up in the same onStart
        // call.
        bindNavController(navController)
    }
}
