/*
 * Hosts the edit-watchlist flow as a fragment that builds its two child screens from a lazily
 * created scope and turns edit-model actions into navigation. The scope is created on first use
 * from this fragment's arguments plus the constructor data, so the arguments must be set before a
 * child fragment is instantiated or onStart runs. The fragment factory gives each child its
 * exchange from that scope. onStart subscribes once per view lifecycle to the model's state,
 * mapping ADD_INSTRUMENTS to a forward navigation and CLOSE to a back navigation. onViewCreated
 * registers the coordinator.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOn
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base.EditWatchlistFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy

import q.J4
import shared.BaseFlowCoordinator
import shared.CoordinatorFragmentFactory
import shared.CoordinatorRes
import shared.EditWatchlistDirections
import shared.NavigationCommand
import shared.setupFlowCoordinator

class EditWatchlistFlowCoordinator(
    initial: EditWatchlistFlowScope.InitialData
) : BaseFlowCoordinator<EditWatchlistFragment, AddInstrumentFragment>() {

    override val viewCoordinator = createNavGraphLazy(CoordinatorRes.editWatchlistGraph)

    override val lifecycleCoordinator = createDefaultBackHandler()

    /**
     * Only the two known child class names are built here; any other name throws
     * IllegalFragmentInstantiateException naming the two supported classes, so adding a screen to
     * the graph also needs a branch here.
     */
    override val fragmentFactory: Lazy<CoordinatorFragmentFactory> = lazy {
        object : CoordinatorFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    EditWatchlistFragment::class.javaObjectType.name -> EditWatchlistFragment(
                        exchange = this@EditWatchlistFlowCoordinator.scope.editWatchlistExchange
                    )
                    AddInstrumentFragment::class.javaObjectType.name -> AddInstrumentFragment(
                        exchange = this@EditWatchlistFlowCoordinator.scope.addInstrumentExchange
                    )
                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        this@EditWatchlistFlowCoordinator.javaClass,
                        EditWatchlistFragment::class.java, AddInstrumentFragment::class.java
                    )
                }
            }
        }
    }

    /**
     * Lazy because requireArguments throws while no arguments bundle is attached, which rules out
     * reading it during construction.
     */
    private val scope: EditWatchlistFlowScope by lazy {
        val data = EditWatchlistArgs
            .fromBundle(requireArguments())
            .data

        EditWatchlistFlowScope(
            initial,
            data
        )
    }

    /**
     * Remembers which view lifecycle already carries the action subscription.
     */
    private var subscribedViewLifecycle: Lifecycle? = null

    override fun onStart() {
        super.onStart()

        val viewLifecycle = viewLifecycleOwner.lifecycle
        // onStart runs again after every stop while the view lifecycle stays the same object, so
        // without this check each restart would add a subscription and one action would navigate
        // several times. A recreated view brings a new lifecycle and gets a fresh subscription.
        if (subscribedViewLifecycle === viewLifecycle) return
        subscribedViewLifecycle = viewLifecycle

        scope
            .model
            .state
            .P { action ->
                when (action) {
                    WatchlistEditModel.Action.ADD_INSTRUMENTS -> NavigationCommand.forward(EditWatchlistDirections.addInstruments())
                    WatchlistEditModel.Action.CLOSE -> NavigationCommand.back(EditWatchlistDirections.close())
                }
            }
            .S(J4.a())
            .X(::navigate)
            .disposeOn(viewLifecycle)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFlowCoordinator(
            coordinator = this
        )
    }
}
