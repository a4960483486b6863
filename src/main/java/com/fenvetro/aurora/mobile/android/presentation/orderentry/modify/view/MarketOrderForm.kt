/*
 * Shows the market variant of the modify-order form through BaseOrderForm, with the price input
 * and the expiration section switched off and the market helper text as the caption.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import app.core.StringRes

/**
 * The default requester is remembered here; pass one in when a parent needs to share it to bring
 * fields into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarketOrderForm(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // expiration and expireAt are still forwarded even though showExpiration is false, so this
    // call matches LimitOrderForm apart from the two flags and the caption.
    BaseOrderForm(
        state = contentState,
        showPriceInput = false,
        spendCurrency = data.spendCurrency,
        spendAvailable = data.spendAvailable,
        receiveCurrency = data.receiveCurrency,
        receiveAvailable = data.receiveAvailable,
        orderEntryMetrics = data.orderEntryMetrics,
        showExpiration = false,
        expiration = data.expiration,
        modifier = modifier,
        caption = stringResource(id = StringRes.marketOrderFormHelper),
        requester = requester,
        time = data.expireAt,
    )
}
