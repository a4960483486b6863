package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderFragment
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.EditOrderFragment
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

import androidx.fragment.app.FragmentFactory
import app.core.FlowCoordinator
import app.core.OrderDetailsFragmentArgs
import app.core.OrderDetailsFragmentDirections
import com.fenvetro.aurora.mobile.android.R
import app.core.createIndicationFragment
import app.core.createOnBackPressedCallback
import app.core.toNavAction

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class OrderDetailsFlowCoordinatorImpl(
    initialData: OrderDetailsFlowScope.InitialData,
    private val closeOrderDetailsFlow: () -> Unit,
) : FlowCoordinator() {

    lateinit var args: OrderDetailsFragmentArgs

    /**
     * Built on first use because it reads the fragment arguments and resources, which exist only
     * once the fragment is attached. It is not thread-safe, so it must be touched only from the
     * main thread.
     */
    private val scope by lazy(LazyThreadSafetyMode.NONE) { createScope(initialData) }
    override val navGraphId = R.xml.order_details_flow
    override val backPressedCallback = lazy { createBackPressedCallback() }
    override val fragmentFactory = lazy { object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when (className) {
                SingleOrderDetailsFragment::class.java.name -> SingleOrderDetailsFragment(
                    scope.getSingleOrderDetailsExchange(),
                    closeOrderDetailsFlow
                )
                OcoOrderDetailsFragment::class.java.name -> OcoOrderDetailsFragment(
                    scope.getOcoOrderDetailsExchange(),
                    closeOrderDetailsFlow
                )
                EditOrderFragment::class.java.name -> EditOrderFragment(
                            scope.positionRepository,
                            scope.accountModelDataHolder,
                            scope.dataFlow
                    ).apply { setDismissCallback { this@OrderDetailsFlowCoordinatorImpl.navController.navigateUp() } }
                DefaultIndicationFragment::class.java.name -> createIndicationFragment()
                ModifyCashOrderFragment::class.java.name -> ModifyCashOrderFragment()
                else -> throw IllegalFragmentInstantiateException(
                    className,
                    this@OrderDetailsFlowCoordinatorImpl.javaClass,
                    SingleOrderDetailsFragment::class.java,
                    OcoOrderDetailsFragment::class.java,
                    EditOrderFragment::class.java,
                    ModifyCashOrderFragment::class.java,
                )
            }
        }
    } }

    private fun createScope(initialData: OrderDetailsFlowScope.InitialData): OrderDetailsFlowScope {
        // Sets args as a side effect of creating the scope, so args must not be read before scope
        // has been accessed.
        args = OrderDetailsFragmentArgs.fromBundle(requireArguments())
        return OrderDetailsFlowScope(
            initialData,
            args.orderId,
            args.instrumentSymbol,
            closeOrderDetailsFlow,
            ::openModifyScreen,
            resources,
        )
    }

    // Back from either root details screen closes the whole flow.
    private fun createBackPressedCallback(): OnBackPressedCallback = createOnBackPressedCallback {
        // Any destination above the two root screens simply pops back one step.
        when {
            navController.currentDestination?.id == R.id.singleOrderDetailsFragment ->
                closeOrderDetailsFlow()
            navController.currentDestination?.id == R.id.ocoOrderDetailsFragment ->
                closeOrderDetailsFlow()
            else -> navController.navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        // Both sources must emit before combine runs. After that, a new back stack entry or a
        // changed order model re-runs the check.
        lifecycleScope.launch {
            combine(
                findNavController().currentBackStackEntryFlow,
                scope.ordersFlow.distinctUntilChanged().asFlow(),
            ) { backStackEntry, _ ->
                if (backStackEntry.destination.id == R.id.orderDetailsFragment) {
                    navigateToOrderDetails()
                }
            }
                .collect()
        }
    }

    fun openModifyScreen(order: OrderTO) {
        val action = when (scope.accountModelDataHolder.cashType()) {
            CashType.MARGIN -> OrderDetailsFragmentDirections.actionModify(order)
            CashType.CASH -> OrderDetailsFragmentDirections.actionCash(order.orderId)
            // An unknown cash type gives no action, so no modify screen is opened.
            CashType.UNKNOWN -> null
        }
        action?.toNavAction()?.let(::navigate)
    }

    fun openOcoOrderDetails() {
        val action = OrderDetailsFragmentDirections.openOcoOrderDetails()
        val navAction = action.toNavAction()
        navigate(navAction)
    }

    fun openOrderDetails() {
        val action = OrderDetailsFragmentDirections.openOrderDetails()
        val navAction = action.toNavAction()
        navigate(navAction)
    }

    // Orders that belong to a group are shown on the OCO details screen.
    fun navigateToOrderDetails() {
        // An empty group id means a single order, which gets the single details screen.
        if (args.orderGroupId.isEmpty()) {
            openOrderDetails()
            return
        }
        openOcoOrderDetails()
    }

}
