/*
 * Shows the market-order variant of the shared order form. It passes BaseOrderForm the same Data
 * fields as LimitOrderForm, with price input and expiration turned off and the price label set to
 * the market price string.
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
 * The default requester is remembered, so it stays the same across recompositions; a caller can
 * supply its own to bring the form into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MarketOrderForm(
    data: CreateCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() }
) {
    // expiration and expireAt are still passed with showExpiration false, so what BaseOrderForm
    // does with them decides whether they have any effect here.
    BaseOrderForm(
        state = contentState,
        showPriceInput = false,
        spendCurrency = data.currency,
        spendAvailable = data.spendAvailable,
        receiveCurrency = data.otherCurrency,
        receiveAvailable = data.receiveAvailable,
        orderEntryMetrics = data.orderEntryMetrics,
        showExpiration = false,
        expiration = data.expiration,
        modifier = modifier,
        priceValue = stringResource(StringRes.marketPrice),
        requester = requester,
        time = data.expireAt
    )
}
