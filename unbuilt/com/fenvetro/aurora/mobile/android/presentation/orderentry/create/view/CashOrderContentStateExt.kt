package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.rememberCashOrderContentState
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs

/**
 * Turns each content callback into a CreateCashOrderViewModel action so the screen forwards all
 * input through one onAction. The default ignores every action.
 */
@Composable
fun rememberCashOrderContentState(
    onAction: (CreateCashOrderViewModel.Action) -> Unit = {}
) = rememberCashOrderContentState(
    onSideSelected = { onAction(CreateCashOrderViewModel.Action.SelectSide(it)) },
    onCurrencySelected = { onAction(CreateCashOrderViewModel.Action.SelectCurrency(it)) },
    onChanged = { onAction(CreateCashOrderViewModel.Action.ChangeInput(it)) },
    onFreezeChanged = { field: OrderEntryInputs.FreezeField.OrderField ->
        onAction(CreateCashOrderViewModel.Action.ToggleFreeze(field))
    }
)

/**
 * Arguments are passed by position, so their order must match the parameter order of update.
 */
fun CashOrderContentState.applyData(data: CreateCashOrderViewModel.Data) = update(
    data.side,
    data.quantity,
    data.price,
    data.amount,
    data.total,
    data.fee,
    data.currency,
    data.validation,
    data.frozenField
)
