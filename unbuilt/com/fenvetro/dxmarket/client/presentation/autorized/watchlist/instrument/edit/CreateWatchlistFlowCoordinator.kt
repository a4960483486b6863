/*
 * Runs a two-screen flow, creating a watchlist and then adding instruments, inside the
 * createWatchlistFlow nav graph. Its fragment factory builds both screens with exchanges taken
 * from one lazily built scope, so the two screens share the same models. The scope combines the
 * constructor data with screen data read from the fragment arguments, so nothing may touch it
 * before arguments are set. In onStart, once per view lifecycle, the coordinator subscribes to the
 * scope model's events and turns each one into a navigation direction passed to navigate.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base.CreateWatchlistFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import q.BaseCoordinator
import q.BaseFragmentFactory
import q.CreateWatchlistNavDirections
import q.J4
import q.NavGraphIds
import q.attachCoordinator
import q.toDirections
import q.toForwardDirections

class CreateWatchlistFlowCoordinator(
    initial: CreateWatchlistFlowScope.InitialData
) : BaseCoordinator<CreateWatchlistFragment, AddInstrumentFragment>() {

    private val navGraphLazy = createNavGraphLazy(
        manager = this,
        graphId = NavGraphIds.createWatchlistFlow
    )
    private val defaultBackHandlerLazy = createDefaultBackHandler()

    // View lifecycle that already holds the model subscription.
    private var subscribedLifecycle: Lifecycle? = null

    /**
     * Lazy and returned as-is by fragmentFactory(); the factory holds this coordinator so that it
     * reads scope only when a fragment is actually instantiated.
     */
    private val fragmentFactory = lazy {
        FragmentFactory(
            sourceClass = javaClass,
            currentBusinessCoordinator = this
        )
    }

    /**
     * Built once, on first access; requireArguments() throws if the fragment has no arguments yet,
     * so that first access must come after the arguments are attached.
     */
    private val scope by lazy {
        val data = MigrationKey.Factory.create(requireArguments()).deserialize()
        CreateWatchlistFlowScope(initial, data)
    }

    override fun navGraph() = navGraphLazy

    override fun backHandler() = defaultBackHandlerLazy

    override fun fragmentFactory(): Lazy<BaseFragmentFactory> = fragmentFactory

    override fun onStart() {
        super.onStart()
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // onStart runs on every start, but the subscription lasts for the whole view lifecycle;
        // this identity check stops a stop/start cycle from adding a second subscription that
        // would navigate twice per event, while a recreated view, with a new lifecycle object,
        // subscribes again.
        if (subscribedLifecycle === viewLifecycle) return
        subscribedLifecycle = viewLifecycle
        // Model events are turned into navigation directions and handled on the main thread
        val disposable = scope.model()
            .state
            .P { event ->
                when (event) {
                    CreateWatchlistModel.Event.Close -> toDirections(CreateWatchlistNavDirections.close())
                    CreateWatchlistModel.Event.OpenAddInstruments -> toForwardDirections(CreateWatchlistNavDirections.openAddInstruments())
                }
            }
            .S(J4.a())
            .X(::navigate)

        // Disposal is tied to the view lifecycle rather than the fragment, matching the lifecycle
        // the check above compares against.
        disposeOnDestroy(disposable, viewLifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachCoordinator()
    }

    private class FragmentFactory(
        private val sourceClass: Class<*>,
        private val currentBusinessCoordinator: CreateWatchlistFlowCoordinator
    ) : BaseFragmentFactory() {

        /**
         * Any other class name fails immediately with an exception that lists the two classes this
         * factory can build.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
            CreateWatchlistFragment::class.java.name -> {
                CreateWatchlistFragment(
                    exchange = currentBusinessCoordinator.scope.watchlistExchange()
                )
            }
            AddInstrumentFragment::class.java.name -> {
                AddInstrumentFragment(
                    exchange = currentBusinessCoordinator.scope.addInstrumentExchange()
                )
            }
            else -> throw IllegalFragmentInstantiateException(
                className = className,
                sourceClass = sourceClass,
                CreateWatchlistFragment::class.java,
                AddInstrumentFragment::class.java
            )
        }
    }
}
