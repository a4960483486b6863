/*
 * Links the shared cash-order content state to the modify-order view model. Each field edit
 * becomes a ModifyCashOrderViewModel input, and bindData writes the view model's Data back into
 * the state, closing the loop edit, onAction, new Data, bindData.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import app.core.rememberCashOrderContentState

/**
 * This overload differs in parameters from the imported app.core function it calls. The default
 * onAction ignores every input.
 */
@Composable
fun rememberCashOrderContentState(
    onAction: (ModifyCashOrderViewModel.Inputs) -> Unit = {},
): CashOrderContentState = rememberCashOrderContentState(
    onOrderPriceChange = { onAction(ModifyCashOrderViewModel.Inputs.SetOrderPriceAmount(it)) },
    onSpendChange = { onAction(ModifyCashOrderViewModel.Inputs.SetSpendAmount(it)) },
    onReceiveChange = { onAction(ModifyCashOrderViewModel.Inputs.SetReceiveAmount(it)) },
    onFreezeFieldChange = { onAction(ModifyCashOrderViewModel.Inputs.FreezeFieldInput(it)) }
)

/**
 * Hint strings fill the *AmountText slots and error values fill the *AmountShort slots. Call it
 * with each new Data so the fields follow the view model.
 */
fun CashOrderContentState.bindData(data: ModifyCashOrderViewModel.Data) = updateInputs(
    orderPriceValue = data.orderPrice,
    spendValue = data.spend,
    receiveValue = data.receive,
    orderPriceAmountText = data.orderPriceHint,
    spendAmountText = data.spendHint,
    receiveAmountText = data.receiveHint,
    orderPriceAmountShort = data.orderPriceError,
    spendAmountShort = data.spendError,
    receiveAmountShort = data.receiveError
)
