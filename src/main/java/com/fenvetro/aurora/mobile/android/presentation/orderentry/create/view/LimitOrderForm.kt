/*
 * Shows the limit-order variant of the shared order form. BaseOrderForm gets price input and
 * expiration turned on, plus the spend and receive currencies with their available balances, the
 * order entry metrics and the expiry values from Data. The price label is the limit order type
 * string.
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
 * The opt-in is needed for BringIntoViewRequester. By default one requester is remembered across
 * recompositions, and a caller can pass its own to bring the form into view from outside.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LimitOrderForm(
    data: CreateCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() }
) {
    // Spend maps to data.currency and receive to data.otherCurrency. Only showPriceInput,
    // showExpiration and priceValue differ from MarketOrderForm.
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
        priceValue = stringResource(StringRes.limitOrderType),
        requester = requester,
        time = data.expireAt
    )
}
