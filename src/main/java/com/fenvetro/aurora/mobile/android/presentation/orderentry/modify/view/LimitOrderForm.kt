/*
 * Shows the limit variant of the modify-order form by delegating to BaseOrderForm with both the
 * price input and the expiration section enabled, and the limit-order warning as the caption.
 * Currencies, balances, metrics and expiry come from data, while the editable input state comes
 * from contentState.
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
 * If no requester is passed, one is remembered at this call site, so it survives recomposition but
 * is not shared with the caller.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LimitOrderForm(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // Only showPriceInput, showExpiration and caption differ from MarketOrderForm; every other
    // argument is forwarded the same way.
    BaseOrderForm(
        state = contentState,
        showPriceInput = true,
        spendCurrency = data.spendCurrency,
        spendAvailable = data.spendAvailable,
        receiveCurrency = data.receiveCurrency,
        receiveAvailable = data.receiveAvailable,
        orderEntryMetrics = data.orderEntryMetrics,
        showExpiration = true,
        expiration = data.expiration,
        modifier = modifier,
        caption = stringResource(StringRes.limitOrderFormWarning),
        requester = requester,
        time = data.expireAt,
    )
}
