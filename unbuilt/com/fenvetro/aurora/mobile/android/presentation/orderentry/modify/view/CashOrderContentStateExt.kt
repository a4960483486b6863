package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.rememberCashOrderContentState

/**
 * Same name as the generic overload; it turns each field edit into the matching
 * ModifyCashOrderViewModel action. With the default onAction, edits are dropped.
 */
@Composable
fun rememberCashOrderContentState(
    onAction: (ModifyCashOrderViewModel.Action) -> Unit = {},
): CashOrderContentState = rememberCashOrderContentState(
    onLimitPriceTextChange = { onAction(ModifyCashOrderViewModel.Action.LimitPriceChanged(it)) },
    onStopPriceTextChange = { onAction(ModifyCashOrderViewModel.Action.StopPriceChanged(it)) },
    onQuantityTextChange = { onAction(ModifyCashOrderViewModel.Action.QuantityChanged(it)) },
    onFreezeFieldChange = { onAction(ModifyCashOrderViewModel.Action.FreezeFieldChanged(it)) }
)

/**
 * Copies the modify-order visibility and enabled flags into the content state; it needs calling
 * again whenever data changes, since nothing here observes it.
 */
fun CashOrderContentState.bindData(data: ModifyCashOrderViewModel.Data) = update(
    shouldShowLicenseAgreement = data.shouldShowLicenseAgreement(),
    shouldShowLimitPrice = data.shouldShowLimitPrice(),
    shouldShowStopPrice = data.shouldShowStopPrice(),
    shouldShowQuantity = data.shouldShowQuantity(),
    shouldShowTimeInForceSelector = data.shouldShowTimeInForceSelector(),
    shouldShowDurationSelector = data.shouldShowDurationSelector(),
    isDurationSelectorEnabled = data.isDurationSelectorEnabled(),
    shouldShowSettlementDateText = data.shouldShowSettlementDateText(),
    shouldShowCancelOrderButton = data.shouldShowCancelOrderButton()
)
