/*
 * Hosts the portfolio navigation flow as a fragment. It owns a PortfolioScope built from the
 * initial data and a custom FragmentFactory that passes callbacks and that scope into the child
 * fragments and nested detail flows it creates. While started, it listens to the scope model's
 * navigation state and turns each state into router directions, which it applies on the main
 * thread. Detail requests from PortfolioFragment go back through the model rather than straight to
 * the nav controller. The factory and the callbacks read the scope only when invoked, so the scope
 * being declared after them is harmless.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderGroupData
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeWith
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.CloseAppConfirmation
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.PositionDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.NetPositionDetailsFlowScope
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.dialogHostOf
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.navigationHostOf
import common.BaseFlowCoordinator
import common.NavGraphs
import common.PortfolioRouter
import common.asDirections
import common.asRootDirections
import common.bindBackNavigation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PortfolioCoordinator(portfolioInitialData: PortfolioScope.InitialData) : BaseFlowCoordinator() {

    override val navigationHost = navigationHostOf(NavGraphs.portfolio)

    override val dialogHost = dialogHostOf(PortfolioRouter.initialStack())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate so that child fragments the manager builds
        // from then on go through it. Without it, PortfolioFragment would be built by the default
        // factory and would miss its three callbacks. Passing null means no saved state is handed
        // to the base class.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(null)
    }

    override fun onStart() {
        super.onStart()
        // Each emitted state becomes directions. Idle is turned into root directions and every
        // other state into ordinary directions. Error and Failure both lead to the same error
        // stack. Navigation runs on the main thread, and the subscription is disposed with the
        // view lifecycle, not the fragment's own.
        scope.model.flow
            .map {
                when (it) {
                    PortfolioModel.Navigation.Idle -> PortfolioRouter.idleStack().asRootDirections()
                    is PortfolioModel.Navigation.Loading ->
                        PortfolioRouter.loadingStack(it.application, it.logger, it.preferences).asDirections()
                    is PortfolioModel.Navigation.Refreshing ->
                        PortfolioRouter.refreshingStack(it.application, it.logger, it.preferences).asDirections()
                    is PortfolioModel.Navigation.Error ->
                        PortfolioRouter.errorStack(it.preferences, it.logger, it.application).asDirections()
                    is PortfolioModel.Navigation.Failure ->
                        PortfolioRouter.errorStack(it.preferences, it.logger, it.application).asDirections()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigate)
            .disposeWith(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back navigation is bound only once the view exists, using this flow's nav controller.
        bindBackNavigation(navController)
    }

    /**
     * Picks a constructor by class name. Each detail flow receives the same scope in all three
     * InitialData slots and is given a finish callback. Names not listed fall back to the default
     * factory, which needs a no-argument constructor.
     */
    private val fragmentFactory: FragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when (className) {
                // Specific fragments
                PortfolioFragment::class.java.name -> PortfolioFragment(
                    openPositionDetails,
                    openNetPositionDetails,
                    openOrderDetails
                )
                CloseAppConfirmation::class.java.name -> CloseAppConfirmation()
                // Flows
                PositionDetailsFlowCoordinatorImpl::class.java.name -> {
                    PositionDetailsFlowCoordinatorImpl(
                        PositionDetailsFlowScope.InitialData(
                            scope, scope, scope
                        )
                    ) {
                        // Finishing the detail flow pops it off this coordinator's navigation
                        // stack, returning to the previous destination.
                        navController.navigateUp()
                    }
                }
                NetPositionDetailsFlowCoordinator::class.java.name -> {
                    NetPositionDetailsFlowCoordinator(
                        NetPositionDetailsFlowScope.InitialData(
                            scope, scope, scope
                        )
                    ) {
                        navController.navigateUp()
                    }
                }
                OrderDetailsFlowCoordinatorImpl::class.java.name -> {
                    OrderDetailsFlowCoordinatorImpl(
                        OrderDetailsFlowScope.InitialData(
                            scope, scope, scope
                        )
                    ) {
                        navController.navigateUp()
                    }
                }
                else -> super.instantiate(classLoader, className)
            }
        }
    }

    /**
     * Built once at construction from the initial data and shared with every nested flow the
     * factory creates, so all of them receive this same instance.
     */
    private val scope: PortfolioScope = PortfolioScope(portfolioInitialData)

    /**
     * Callbacks handed to PortfolioFragment. Each forwards the selected item to the scope's model
     * instead of calling the nav controller directly.
     */
    val openPositionDetails: (PositionData) -> Unit = { position ->
        scope.model.openPositionDetails(position)
    }

    val openNetPositionDetails: (AggregatedPositionData) -> Unit = { position ->
        scope.model.openNetPositionDetails(position)
    }

    val openOrderDetails: (OrderGroupData) -> Unit = { order ->
        scope.model.openOrderDetails(order)
    }

}
