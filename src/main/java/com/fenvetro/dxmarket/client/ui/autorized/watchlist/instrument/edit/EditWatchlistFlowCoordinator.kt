/*
 * Runs the edit-watchlist navigation flow and switches between the edit screen and the
 * add-instrument screen. A custom FragmentFactory builds both screens from one lazily built
 * EditWatchlistFlowScope. In onStart, each state of the scope's search model is mapped to a
 * navigation action. The edit screen and the back handler end the flow through
 * closeScreenCallback, except that back on the add-instrument screen returns to the edit screen.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import app.core.AppResourceIds
import app.core.EditWatchlistDirections
import app.core.FlowCoordinator
import app.core.WatchlistDependencies
import app.core.createOnBackPressedCallback
import app.core.bindTo
import app.core.toNavAction
import app.core.toSingleInstanceNavAction
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment
import dagger.hilt.EntryPoints
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * initial is used only when scope is first read; closeScreenCallback is shared by the edit screen
 * and the back handler.
 */
class EditWatchlistFlowCoordinator(
    initial: EditWatchlistFlowScope.InitialData,
    private val closeScreenCallback: () -> Unit,
) : FlowCoordinator() {

    override val navGraphId = R.xml.edit_watchlist_graph
    override val backPressedCallback = lazy { createBackPressedCallback() }
    override val fragmentFactory = lazy {
        object : FragmentFactory() {
            /**
             * Maps each requested class name to a constructor call, since both fragments are built
             * with arguments taken from scope.
             */
            override fun instantiate(classLoader: ClassLoader, className: String) = when (className) {
                EditWatchlistFragment::class.java.name -> EditWatchlistFragment(
                    scope.editWatchlistExchange,
                    closeScreenCallback
                )
                AddInstrumentFragment::class.java.name -> {
                    // The add-instrument screen leaves by navigating up on this flow's
                    // navController, which does not call closeScreenCallback.
                    AddInstrumentFragment(
                        scope.instrumentExchange,
                        { navController.navigateUp() }
                    )
                }
                else -> throw IllegalFragmentInstantiateException(
                    className,
                    this@EditWatchlistFlowCoordinator::class.java,
                    EditWatchlistFragment::class.java,
                    AddInstrumentFragment::class.java,
                )
            }
        }
    }
    /**
     * Built on first access; createScope reads arguments and calls requireContext(), which throws
     * if the fragment is not attached yet.
     */
    private val scope by lazy { createScope(initial) }

    // View lifecycle that already holds the search state subscription.
    private var subscribedLifecycle: Lifecycle? = null

    override fun onStart() {
        super.onStart()

        // Made once per view: a start after a stop keeps it (a new one would navigate to the last
        // state again).
        val viewLifecycle = viewLifecycleOwner.lifecycle
        if (subscribedLifecycle === viewLifecycle) return
        subscribedLifecycle = viewLifecycle

        // Each search state selects the screen to show in this flow.
        scope.searchModel.state
            .map {
                when (it) {
                    InstrumentSearchState.SearchAction.OpenAddInstrumentsAction ->
                        EditWatchlistDirections.openAddInstrument().toNavAction()
                    // Idle is also the subject's default value, so the first subscription gets it
                    // at once and shows the edit screen.
                    InstrumentSearchState.SearchAction.SearchIdleAction ->
                        EditWatchlistDirections.openEditWatchlist().toSingleInstanceNavAction()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigate)
            .bindTo(viewLifecycle)
    }

    /**
     * Rebuilds the watchlist from the route arguments; a missing name becomes empty, while a
     * missing type fails at !! and an unknown type name makes valueOf throw
     * IllegalArgumentException.
     */
    private fun createScope(initial: EditWatchlistFlowScope.InitialData) = run {
        val graphScreen = Routes.Main.WatchlistsScreen.Edit
        val window = WatchlistScreenData(
            graphScreen.getName(arguments).orEmpty(),
            graphScreen.isActive(arguments),
            WatchlistType.valueOf(graphScreen.getType(arguments)!!),
            graphScreen.getId(arguments)
        )
        // The notifier comes from the application-level Hilt entry point rather than from initial.
        val notifier = EntryPoints.get(requireContext().applicationContext, WatchlistDependencies::class.java).notifier()
        EditWatchlistFlowScope(initial, window, notifier)
    }

    private fun createBackPressedCallback(): OnBackPressedCallback =
        createOnBackPressedCallback(::onBackPressed)

    private fun onBackPressed() {
        // From the add-instrument screen, back returns to the edit screen instead of closing the flow.
        val isAddInstruments = navController.currentDestination?.id == AppResourceIds.addInstrumentFragment
        if (isAddInstruments) {
            navController.navigate(AppResourceIds.actionOpenEditWatchlist)
        } else {
            // Any other destination, including none when currentDestination is null, closes the
            // whole flow.
            closeScreenCallback()
        }
    }
}
