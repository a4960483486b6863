/*
 * Shows the stop-order entry form by passing the create-order view model's data and a caller-owned
 * content state to BaseOrderForm. It turns on the price input and the expiration section and adds
 * a stop-order caption underneath. Values shown come from data, while edits flow through
 * contentState.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import app.core.StringRes

/**
 * When the caller gives no requester, a new one is remembered so the same instance survives
 * recomposition.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StopOrderForm(
    data: CreateCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // Spend uses data.currency and receive uses data.otherCurrency. Both the expiration choice and
    // the expireAt time are forwarded because showExpiration is true.
    BaseOrderForm(
        state = contentState,
        showPriceInput = true,
        spendCurrency = data.currency,
        spendAvailable = data.spendAvailable,
        receiveCurrency = data.otherCurrency,
        receiveAvailable = data.receiveAvailable,
        orderEntryMetrics = data.orderEntryMetrics,
        showExpiration = true,
        expiration = data.expiration,
        modifier = modifier,
        caption = stringResource(StringRes.stop_order_form_bottom_text),
        requester = requester,
        time = data.expireAt
    )
}
