/*
 * Hosts the cash order entry screen as a Compose tree inside a fragment. On first composition it
 * reads the order parameters from the fragment arguments and sends them to the view model as one
 * Arguments action. Screen then renders each state through CreateCashOrderContent, routes user
 * input back to viewModel.onAction and hands over the view model's effects flow. When a
 * Refresh.Now result arrives, the fragment calls the onClose callback it was built with.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.core.AppMaterialTheme
import com.fenvetro.dxmarket.client.ui.generic.BaseFragment
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view.CreateCashOrderContent
import com.fenvetro.aurora.mobile.android.navigation.OrderEntryRoute
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum

/**
 * The caller supplies onClose, and this fragment calls it only on the Refresh.Now result.
 */
class CreateCashOrderFragment(
    private val onClose: () -> Unit
) : BaseFragment() {

    /**
     * Scoped to this fragment, so it survives view recreation and keeps its state across it.
     * Built by the Hilt activity's view model factory (the fragment itself is no Hilt entry point).
     */
    private val viewModel: CreateCashOrderViewModel by viewModels { DefaultViewModelFactories.getActivityFactory(requireActivity(), defaultViewModelProviderFactory) }

    /**
     * Each call builds a new ComposeView, while the fragment-scoped view model carries state
     * across these views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // composition goes away with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Fills the container in both directions.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The LaunchedEffect is keyed on viewModel, so it runs once per composition. A
            // recreated view composes again and sends the Arguments action to the same view model
            // a second time.
            setContent {

                // Hand the order parameters from the fragment arguments to the view model
                LaunchedEffect(viewModel) {
                    // The name lookup throws NoSuchElementException when the stored order type or
                    // expiration name matches no enum constant, so the arguments must hold exact
                    // constant names.
                    viewModel.onAction(
                        CreateCashOrderViewModel.Action.Arguments(
                            symbol = OrderEntryRoute.CashOrderEntryRoute.getSymbol(arguments),
                            isSell = !OrderEntryRoute.CashOrderEntryRoute.isBuy(arguments),
                            orderType = OrderEntryTypeEnum.valuesByName.getValue(OrderEntryRoute.CashOrderEntryRoute.getOrderType(arguments)),
                            orderPrice = OrderEntryRoute.CashOrderEntryRoute.getPrice(arguments),
                            orderExpiration = OrderExpirationEnum.valuesByName.getValue(OrderEntryRoute.CashOrderEntryRoute.getExpirationType(arguments)),
                            size = OrderEntryRoute.CashOrderEntryRoute.getSize(arguments)
                        )
                    )
                }
                AppMaterialTheme {
                    // The content lambda receives the current state as it. Effects emitted by the
                    // view model reach onResult.
                    Screen(
                        vm = viewModel,
                        onResult = { effect ->
                            when (effect) {
                                // Refresh.Now is the only result handled, and it ends the screen
                                // through the caller's onClose.
                                CreateCashOrderViewModel.Refresh.Now -> onClose()
                            }
                        },
                        content = {
                            CreateCashOrderContent(
                                state = it,
                                onAction = viewModel.onAction,
                                effects = viewModel.effects.flow()
                            )
                        }
                    )
                }
            }
        }
    }
}
