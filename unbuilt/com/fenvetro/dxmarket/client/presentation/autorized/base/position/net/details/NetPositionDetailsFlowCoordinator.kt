/*
 * Runs the net position details flow as a Fragment coordinator. It installs a FragmentFactory so
 * that child fragments receive their dependencies from one lazily built scope. While started, it
 * listens to the model's ViewState stream and navigates. The scope combines the initial data with
 * the account id, position code and instrument symbol read from the fragment arguments. Loaded
 * states post an OpenPositionEvent and replace the current destination, while Loading states
 * navigate forward. closeNetPositionFlow is handed down to the child fragments so they can close
 * the whole flow.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeWith
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.PositionDetailsArguments
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.NetPositionDetailsFlowModel.ViewState
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.Coordinator
import q.EventPublisher
import q.J4
import q.NavigationGraphs
import q.NetPositionDetailsDirections
import q.OpenPositionEvent
import q.forwardDirections
import q.replaceDirections
import q.setupCoordinatorView

class NetPositionDetailsFlowCoordinator(
    initialData: NetPositionDetailsFlowScope.InitialData,
    private val closeNetPositionFlow: () -> Unit
) : Coordinator() {

    override val primaryDirections = createNavGraphLazy(NavigationGraphs.NET_POSITION_DETAILS)

    override val secondaryDirections = createDefaultBackHandler()

    /**
     * Lazy because requireArguments throws until arguments are attached. The first access happens
     * from the factory or from onStart, after the fragment is set up.
     */
    private val scope by lazy {
        val args = PositionDetailsArguments.fromBundle(requireArguments())
        NetPositionDetailsFlowScope(initialData, args.accountId, args.positionCode, args.instrumentSymbol)
    }

    /**
     * Child fragments whose constructors take arguments must be created here, because the default
     * path cannot supply those arguments; any other class falls back to super.
     */
    private val fragmentFactory = object : FragmentFactory() {

        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when {
                className == PositionDetailsFlowCoordinatorImpl::class.java.name ->
                    PositionDetailsFlowCoordinatorImpl(
                        PositionDetailsFlowScope.InitialData(scope, scope, scope),
                        closeNetPositionFlow
                    )
                className == NetPositionDetailsFragment::class.java.name ->
                    NetPositionDetailsFragment(scope.accountModelDataHolder, scope.netPositionsDataHolder, scope.model::openPositionDetails, closeNetPositionFlow)
                className == DefaultIndicationFragment::class.java.name ->
                    createIndicationFragment()
                else -> super.instantiate(classLoader, className)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, so that fragments the child manager restores from
        // savedInstanceState are also built through this factory.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The subscription is tied to the view lifecycle through disposeWith, so navigation stops
        // when the view is gone.
        scope.model
            .state
            .P {
                when (it) {
                    is ViewState.Loaded -> {
                        // The event is posted on every Loaded emission, before the navigation for
                        // it is built.
                        postOpenEvent(it)
                        replaceDirections(NetPositionDetailsDirections.goToLoaded(it.id, it.code, it.instrumentSymbol))
                    }
                    is ViewState.Loading -> forwardDirections(NetPositionDetailsDirections.goToLoading(it.id, it.code, it.instrumentSymbol))
                }
            }
            .S(J4.a())
            .X { navigate(it) }
            .disposeWith(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCoordinatorView(this)
    }

    private fun postOpenEvent(viewState: ViewState.Loaded) {
        EventPublisher.getInstance().post(OpenPositionEvent(viewState.instrumentSymbol))
    }
}
