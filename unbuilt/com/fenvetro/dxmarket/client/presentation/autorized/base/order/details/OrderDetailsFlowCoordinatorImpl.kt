/*
 * Hosts the order details flow as a coordinator fragment, choosing between a single-order screen
 * and an OCO-order screen and leading on to editing or modifying an order. A lazily built scope
 * supplies the models and callbacks, and the fragment factory reads them, so the scope is created
 * the first time a child fragment is instantiated or the scope is touched. Building the scope also
 * assigns `args`, so any code that reads `args` must run after the scope exists. `onStart` touches
 * the scope before it can call `openOrderEditor`, so that order holds there.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.data.transport.orders.OrderData
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.oco.OcoOrderDetailsFragment
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createOnBackPressedCallback
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.presentation.order.editor.fragment.EditOrderFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import shared.BaseFlowCoordinator
import shared.CoordinatorRes
import shared.FragmentFactory2
import app.core.NavigationIds
import shared.OrderNavigationActions
import shared.setupFragmentView
import shared.toNavigationCommand

class OrderDetailsFlowCoordinatorImpl(
    initialData: OrderDetailsFlowScope.Args,
    private val closeOrderDetailsFlow: () -> Unit
) : BaseFlowCoordinator<
        SingleOrderDetailsFragment,
        OcoOrderDetailsFragment,
        EditOrderFragment,
        DefaultIndicationFragment,
        ModifyCashOrderFragment
        >() {

    // With NONE there is no locking, so the scope must be first touched from a single thread.
    // `requireArguments` throws if the fragment has no arguments, so the scope cannot be built
    // before they are set.
    private val scopeLazy: Lazy<OrderDetailsFlowScope> = lazy(LazyThreadSafetyMode.NONE) {
        val bundle = requireArguments()
        args = OrderDetailsArgs.fromBundle(bundle)
        OrderDetailsFlowScope(
            initialData,
            args.accountId,
            args.singleOrderId,
            args.ocoOrderId,
            closeOrderDetailsFlow,
            ::openModifyScreen,
            resources
        )
    }

    private val scope: OrderDetailsFlowScope by scopeLazy

    private val navigationButton =
        createNavGraphLazy(this, CoordinatorRes.orderDetailsNavGraph)

    private val backButtonCallback: Lazy<OnBackPressedCallback> =
        lazy {
            // Destinations other than the two entry screens step back inside this flow's own
            // graph.
            createOnBackPressedCallback {
                // From the flow's first screens, going back leaves the flow.
                if (
                    navController.currentDestination?.id == NavigationIds.singleOrderDetailsDestination ||
                    navController.currentDestination?.id == NavigationIds.ocoOrderDetailsDestination
                ) {
                    // If there is no parent fragment, the safe calls make the press do nothing.
                    parentFragment?.findNavController()?.navigateUp()
                } else {
                    navController.navigateUp()
                }

            }
        }

    private val fragmentFactory: Lazy<FragmentFactory2> = lazy {
        object : FragmentFactory2() {
            /**
             * Maps a requested class name to an instance built with the scope's models. Any name
             * not handled here throws, so every fragment in this flow's graph needs a branch.
             */
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    SingleOrderDetailsFragment::class.java.name -> {
                        SingleOrderDetailsFragment(scope.singleOrderDetailsModel)
                    }
                    OcoOrderDetailsFragment::class.java.name -> {
                        OcoOrderDetailsFragment(scope.ocoOrderDetailsModel)
                    }
                    EditOrderFragment::class.java.name -> {
                        EditOrderFragment(
                            scope.editOrderModel,
                            scope.account,
                            scope.editOrderConfig,
                            closeOrderDetailsFlow
                        )
                    }
                    DefaultIndicationFragment::class.java.name -> {
                        // The qualified `this` is needed because a plain `this` here would mean
                        // the anonymous factory object.
                        this@OrderDetailsFlowCoordinatorImpl.createIndicationFragment()
                    }
                    ModifyCashOrderFragment::class.java.name -> {
                        ModifyCashOrderFragment()
                    }

                    else -> {
                        throw IllegalFragmentInstantiateException(
                            className,
                            this@OrderDetailsFlowCoordinatorImpl.javaClass,
                            SingleOrderDetailsFragment::class.java,
                            OcoOrderDetailsFragment::class.java,
                            EditOrderFragment::class.java,
                            ModifyCashOrderFragment::class.java
                        )
                    }
                }
            }
        }
    }

    fun openModifyScreen(order: OrderData) {
        // For an UNKNOWN or MARGIN account, the modify screen receives the whole order. For a CASH
        // account, only the order id is passed.
        when (scope.account.cashType) {
            CashType.UNKNOWN, CashType.MARGIN -> {
                navigate(OrderNavigationActions.actionModifyOrder(order).toNavigationCommand())
            }
            CashType.CASH -> {
                navigate(OrderNavigationActions.actionModifyCashOrder(order.id).toNavigationCommand())
            }
        }
    }

    fun openSingleOrderDetails() {
        navigate(OrderNavigationActions.actionSingleOrderDetails().toNavigationCommand())
    }

    fun openOcoOrderDetails() {
        navigate(OrderNavigationActions.actionOcoOrderDetails().toNavigationCommand())
    }

    fun openOrderEditor() {
        // An empty single-order id sends the user to the OCO details screen. For example, args
        // with singleOrderId "" and an OCO id set open the OCO screen.
        if (args.singleOrderId.isEmpty()) {
            openOcoOrderDetails()
        } else {
            openSingleOrderDetails()
        }
    }

    // The base class receives these as Lazy values, so graph, callback and factory creation stay
    // deferred until it asks for them.
    override fun getCloseCallback() = navigationButton
    override fun getBackButtonCallback() = backButtonCallback
    override fun getFragmentFactory() = fragmentFactory

    // Assigned only inside `scopeLazy`; reading it before the scope is first accessed throws.
    lateinit var args: OrderDetailsArgs

    override fun onStart() {
        super.onStart()
        // Collection runs in the fragment's lifecycle scope and stops when that scope is
        // cancelled.
        lifecycleScope.launch {
            // `combine` emits after both sources have produced a value and then again on each new
            // value from either. The readiness value itself is ignored, and `distinctUntilChanged`
            // keeps a repeated identical value from re-running the check.
            val checkFlow = combine(
                findNavController().currentBackStackEntryFlow,
                scope.orderState
                    .isReady
                    .distinctUntilChanged()
                    .asFlow()
            ) { entry, _ ->
                if (entry.destination.id == NavigationIds.indicationDestination) {
                    // While the indication screen is showing, each back-stack or readiness change
                    // navigates to the matching details screen.
                    openOrderEditor()
                }
            }
            // Collecting with no action only drives the flow, and the navigation happens in the
            // combine block. This call suspends until the coroutine is cancelled.
            checkFlow.collect()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragmentView()
    }
}
