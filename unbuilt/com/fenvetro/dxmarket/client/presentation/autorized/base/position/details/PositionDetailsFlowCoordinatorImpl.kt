/*
 * Runs the position details navigation flow. It owns a nested navigation graph and builds each
 * screen with dependencies taken from one PositionDetailsFlowScope. It turns screen requests such
 * as close, confirmation and modify into navigation commands. The scope is built lazily from the
 * fragment arguments, so nothing may touch it before those arguments are set. On start, the flow
 * ends when the scope's close observable emits, and the details screen is reopened when data
 * updates arrive while the awaiting-data destination is shown. Ending the flow only calls the
 * closeFlow callback given by the caller.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.confirmation.PositionCloseSelector
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createOnBackPressedCallback
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.presentation.order.editor.fragment.ModifyPositionFragment
import com.fenvetro.dxmarket.client.presentation.position.closeby.PositionCloseByFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import q.CoordinatorFragmentFactory
import q.CoordinatorRes
import q.NavigationCommand
import app.core.NavigationIds
import q.PositionDetailsDirections
import q.PositionDetailsFlowCoordinator
import q.PositionDetailsFlowCoordinatorCompositionLayer

class PositionDetailsFlowCoordinatorImpl(
    initialData: PositionDetailsFlowScope.InitialData,
    private val closeFlow: () -> Unit = NoOpCloseFlow
) : PositionDetailsFlowCoordinatorCompositionLayer<PositionDetailsFragment, PositionCloseByFragment, ModifyPositionFragment, PositionCloseSelector, PositionCloseFragment, DefaultIndicationFragment>(),
    PositionDetailsFlowCoordinator {

    /**
     * This is built on first use because requireArguments and resources only work once the
     * fragment has arguments and is attached. One instance serves every screen that the factory
     * creates.
     */
    private val scope by lazy {
        val argumentsKey = MigrationKey.fromBundle(requireArguments())
        PositionDetailsFlowScope(
            initialData,
            argumentsKey.accountId,
            argumentsKey.positionCode,
            argumentsKey.symbol,
            resources,
            this
        )
    }

    private val navigationHost = createNavGraphLazy(this, CoordinatorRes.positionDetailsNavGraph)

    override fun getNavigationHost() = navigationHost

    /**
     * This is lazy so the callback is built once, and every call to createBackButtonCallback
     * returns the same one.
     */
    private val backButtonCallback = lazy {
        createOnBackPressedCallback {
            val fragment = navController.currentDestination?.id
            // at the flow's start destination, leave the flow through the parent's navigation
            if(fragment == NavigationIds.flowStartDestination) {
                // With no parent fragment, pressing back at the start destination does nothing.
                if(parentFragment != null){
                    this.parentFragment?.findNavController()?.navigateUp()
                }

            } else {
                navController.navigateUp()
            }
        }
    }

    override fun createBackButtonCallback(): Lazy<OnBackPressedCallback> = backButtonCallback

    /**
     * Maps each screen class name to a constructor call with dependencies from the scope, because
     * these screens need constructor arguments that no-argument instantiation cannot supply.
     */
    private val fragmentFactory = lazy<CoordinatorFragmentFactory> {
        object : CoordinatorFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    PositionDetailsFragment::class.java.name -> PositionDetailsFragment(scope.getPositionDetailsExchange())
                    // The close-by and modify screens get the caller's closeFlow callback itself,
                    // not finishFlow.
                    PositionCloseByFragment::class.java.name -> PositionCloseByFragment(scope.getPositionCloseByExchange(), scope.getAccountModelDataHolder(), closeFlow)
                    ModifyPositionFragment::class.java.name -> ModifyPositionFragment(scope.getOrderEditorDataHolder(), scope.getAccountModelDataHolder(), scope.getTradeHelper(), closeFlow)
                    PositionCloseSelector::class.java.name -> PositionCloseSelector(scope.getPositionCloseSelectorExchange())
                    PositionCloseFragment::class.java.name -> PositionCloseFragment(scope.getPositionCloseExchange())
                    DefaultIndicationFragment::class.java.name -> createIndicationFragment(this@PositionDetailsFlowCoordinatorImpl)
                    else -> {
                        // Any other class name fails at once, and the exception lists the classes
                        // this factory knows.
                        throw IllegalFragmentInstantiateException(
                            className,
                            this@PositionDetailsFlowCoordinatorImpl::class.java,
                            PositionDetailsFragment::class.java,
                            PositionCloseByFragment::class.java,
                            ModifyPositionFragment::class.java,
                            PositionCloseFragment::class.java,
                            DefaultIndicationFragment::class.java,
                        )
                    }
                }

            }
        }
    }

    override fun getFragmentFactory(): Lazy<CoordinatorFragmentFactory> = fragmentFactory


    /**
     * Used by onStart to reopen the details screen after data arrives.
     */
    fun openPositionDetails(accountId: Int, positionCode: String, symbol: String) {
        val route = PositionDetailsDirections.toPositionDetails(accountId, positionCode, symbol)
        navigate(NavigationCommand.forward(route))
    }

    override fun openCloseFlow() {
        navigate( NavigationCommand.forward(PositionDetailsDirections.toCloseFlow()) )
    }

    override fun closePosition(positon: PositionData) {
        // The whole PositionData travels as the navigation argument.
        navigate(NavigationCommand.replace(PositionDetailsDirections.toClosePosition(positon)))

    }

    override fun finishFlow() {
        // With the default NoOpCloseFlow, this has no effect.
        closeFlow()

    }

    override fun onStart() {
        super.onStart()
        // The same identifiers that built the scope are read here, so the reopened route matches
        // the scope.
        val argumentsKey = MigrationKey.fromBundle(requireArguments())
        // Any emission ends the flow, whatever its value.
        scope.getPositionDetailsCloseObservable()
            .subscribe { finishFlow() }
            .bindToLifecycle(viewLifecycleOwner.lifecycle)


        // This runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed. Each onStart starts one more collector.
        lifecycleScope.launch {
            val currentBackStackEntryFlow = findNavController().currentBackStackEntryFlow
            // distinctUntilChanged drops repeated equal updates, so the same data does not trigger
            // navigation twice in a row.
            val modifyPositionFlow = scope.getDataHolder().getUpdates().distinctUntilChanged().asFlow()

            // reopen the position details whenever the data changes while this destination is shown
            currentBackStackEntryFlow
                .combine(modifyPositionFlow) { backStackEntry, _ ->
                    if(backStackEntry.destination.id == NavigationIds.awaitingDataDestination) {
                        // combine only fires after both flows have emitted, and then fires again
                        // on either one. If data has already arrived when the user reaches
                        // awaitingDataDestination, details open at once. A new distinct update
                        // while that destination is shown also opens them.
                        openPositionDetails(argumentsKey.accountId, argumentsKey.positionCode, argumentsKey.symbol)
                    }
                }
                .collect()
        }

    }

    override fun openCloseConfirmation() {
        // Pushes the confirmation screen onto the back stack, so going back returns to the current
        // destination.
        navigate( NavigationCommand.forward(PositionDetailsDirections.toCloseConfirmation()))
    }

    override fun openModifyPosition(accountId: Int, positionCode: String, symbol: String) {
        // Opens the modify screen for the given identifiers. Those can differ from the identifiers
        // in the arguments.
        val route = PositionDetailsDirections.toModifyPosition(accountId, positionCode, symbol)
        navigate(NavigationCommand.forward(route))
    }
}
