/*
 * Drives a position-details navigation flow. It builds a scope from the fragment's arguments,
 * hands that scope's exchanges and data holders to each screen through a custom fragment factory,
 * and turns screen requests into navigation actions on its nav controller. Back presses navigate
 * up until the root destination, where the caller-supplied closeFlow ends the flow. On start it
 * closes the flow whenever the scope reports a nav event. It also watches back-stack and account
 * changes and reopens the details screen whenever the entry destination is current.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseSelector
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.ModifyPositionFragment
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment
import com.fenvetro.aurora.mobile.android.R
import app.core.FlowCoordinator
import app.core.PositionDetailsArgs
import app.core.PositionNavActions
import app.core.bindTo
import app.core.createIndicationFragment
import app.core.createOnBackPressedCallback
import app.core.toNavAction
import app.core.toSingleInstanceNavAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

internal class PositionDetailsFlowCoordinatorImpl(
    initialData: PositionDetailsFlowScope.InitialData,
    private val closeFlow: () -> Unit = {}
) : FlowCoordinator(),
    PositionDetailsFlowCoordinator {

    // Created on first use, so arguments and resources are read only when the fragment factory or
    // onStart first needs the scope. Every screen then shares this one instance.
    private val scope: PositionDetailsFlowScope by lazy { createScope(initialData) }

    private fun createScope(initialData: PositionDetailsFlowScope.InitialData): PositionDetailsFlowScope {
        // The navigation arguments supply the account id, position code and instrument symbol that
        // the scope is built around.
        val args = PositionDetailsArgs.fromBundle(requireArguments())
        return PositionDetailsFlowScope(
            initialData,
            args.accountId, args.code, args.instrumentSymbol,
            resources, this
        )
    }

    override val navGraphId = R.xml.nav_position_details

    // Lazy, so the callback is created only when first requested, and each back press it receives
    // goes to handleBack.
    override val backPressedCallback: Lazy<OnBackPressedCallback> = lazy { createBackCallback() }

    private fun createBackCallback(): OnBackPressedCallback = createOnBackPressedCallback {
        handleBack()
    }

    // Going back from the root destination ends the whole flow.
    private fun handleBack() {
        val currentDest = navController.currentDestination
        // A null current destination takes the navigateUp branch, so the flow is closed only when
        // the root destination is known to be current.
        if (currentDest != null && currentDest.id == R.id.nav_components_base_root) {
            closeFlow()
        } else {
            navController.navigateUp()
        }
    }

    override fun close() {
        // the position's end is heard from the positions feed, on the session's thread
        android.os.Handler(android.os.Looper.getMainLooper()).post { closeFlow() }
    }

    // Unlike the other open methods this is not an override. onStart calls it to re-enter the
    // details screen with the flow's own arguments.
    fun openPositionDetails(accountId: Int, positionCode: String, symbol: String) {
        val directions = PositionNavActions.openPositionDetails(accountId, positionCode, symbol)
        navigate(directions.toNavAction())
    }

    override fun openPositionCloseBy(accountId: Int, positionCode: String, symbol: String) {
        val directions = PositionNavActions.openPositionCloseBy(accountId, positionCode, symbol)
        navigate(directions.toNavAction())
    }

    override fun openPositionClose() {
        val directions = PositionNavActions.openPositionClose()
        navigate(directions.toNavAction())
    }

    override fun openPositionCloseTypeDialog() {
        val directions = PositionNavActions.openPositionCloseTypeDialog()
        navigate(directions.toNavAction())
    }

    override fun openModifyPosition() {
        val directions = PositionNavActions.openModifyPosition()
        // Unlike the other actions, this one is single-instance (asNavAction in the first commit)
        // rather than toNavAction.
        navigate(directions.toSingleInstanceNavAction())
    }

    // Maps each screen's class name to a constructor fed from the shared scope. Any name not
    // matched here throws IllegalFragmentInstantiateException.
    override val fragmentFactory = lazy {
        object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    // The details screen receives closeFlow directly, so it ends the flow without
                    // going through close's main-thread post.
                    PositionDetailsFragment::class.java.name -> PositionDetailsFragment(
                        scope.positionDetailsExchange, closeFlow
                    )
                    PositionCloseByFragment::class.java.name -> PositionCloseByFragment(
                        scope.positionDetailsState, scope.accountModelDataHolder,
                        closeFlow
                    )
                    // Dismissing this editor only pops it by navigating up; it does not end the
                    // flow.
                    ModifyPositionFragment::class.java.name -> ModifyPositionFragment(
                        scope.orderEditorDataHolder, scope.accountModelDataHolder
                    ).apply { dismissCallback = { navController.navigateUp() } }
                    PositionCloseSelector::class.java.name -> PositionCloseSelector(scope.positionCloseSelectorExchange)
                    // navigateUp is passed as a function reference, so finishing this screen
                    // returns to the previous destination.
                    PositionCloseFragment::class.java.name -> PositionCloseFragment(
                        scope.positionCloseExchange, navController::navigateUp
                    )
                    DefaultIndicationFragment::class.java.name -> createIndicationFragment()
                    else -> throw IllegalFragmentInstantiateException(
                        className, this@PositionDetailsFlowCoordinatorImpl::class.java,
                        PositionDetailsFragment::class.java,
                        PositionCloseByFragment::class.java,
                        ModifyPositionFragment::class.java,
                        PositionCloseFragment::class.java,
                        DefaultIndicationFragment::class.java
                    )
                }
            }
        }
    }

    // Both observations are set up on every start. The nav-event subscription is bound to the view
    // lifecycle, and the back-stack collection runs in lifecycleScope.
    override fun onStart() {
        super.onStart()
        val args = PositionDetailsArgs.fromBundle(requireArguments())

        // Any nav event from the scope, whatever its value, ends the flow through close().
        scope.observeNavEvents()
            .subscribe { close() }
            .bindTo(viewLifecycleOwner.lifecycle)

        // Reopen the details screen whenever the flow returns to its entry destination.
        lifecycleScope.launch {
            // combine runs its block whenever either source emits, once both have emitted. For
            // example, returning to nav_position_details from the close screen, or switching to a
            // different account while there, both trigger the check. collect() with no action only
            // keeps the flow running.
            combine(
                navController.currentBackStackEntryFlow, // its own nav host's (inside net position details the nearest host is the net flow's)
                scope.account.distinctUntilChanged().asFlow()
            ) { backStackEntry, _ ->
                if (backStackEntry.destination.id == R.id.nav_position_details) {
                    // Navigating here leaves the entry destination, so the details screen is shown
                    // rather than the empty entry point.
                    openPositionDetails(args.accountId, args.code, args.instrumentSymbol)
                }
            }.collect()
        }
    }
}
