/*
 * Connects the cash order form state to the create-order view model. Edits made in the form are
 * sent to the view model as actions, and view model data is written back into the form state.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import app.core.rememberCashOrderContentState
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs

/**
 * The named arguments select the imported overload, so this call does not recurse. With the
 * default onAction, every edit is ignored.
 */
@Composable
fun rememberCashOrderContentState(
    onAction: (CreateCashOrderViewModel.Action) -> Unit = {}
) = rememberCashOrderContentState(
    onOrderPriceChange = { onAction(CreateCashOrderViewModel.Action.SetOrderPrice(it)) },
    onSpendChange = { onAction(CreateCashOrderViewModel.Action.SetSpend(it)) },
    onReceiveChange = { onAction(CreateCashOrderViewModel.Action.SetReceive(it)) },
    onFreezeFieldChange = { field: OrderEntryInputs.FreezeField.OrderField ->
        onAction(CreateCashOrderViewModel.Action.FreezeField(field))
    }
)

/**
 * The arguments are positional, so they must follow updateInputs' parameter order: three values,
 * then three hints, then three errors, each in the order price, spend, receive.
 */
fun CashOrderContentState.applyData(data: CreateCashOrderViewModel.Data) = updateInputs(
    data.orderPrice,
    data.spend,
    data.receive,
    data.orderPriceHint,
    data.spendHint,
    data.receiveHint,
    data.orderPriceError,
    data.spendError,
    data.receiveError
)
