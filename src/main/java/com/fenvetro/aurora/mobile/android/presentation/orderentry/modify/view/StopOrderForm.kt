/*
 * Lays out the stop-order form by delegating to BaseOrderForm with both the price input and the
 * expiration section turned on. Currencies, available balances, metrics, expiration and expiry
 * time all come from the view model's Data, while the form's editable state lives in the shared
 * CashOrderContentState.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.BaseOrderForm
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState

import app.core.StringRes

/**
 * The opt-in is needed because BringIntoViewRequester is experimental foundation API; a fresh
 * requester is remembered unless the caller supplies one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StopOrderForm(
    data: Data,
    contentState: CashOrderContentState,
    modifier: Modifier = Modifier,
    requester: BringIntoViewRequester = remember { BringIntoViewRequester() },
) {
    // The price input is labelled with the stop-order limit title, resolved during composition and
    // passed to BaseOrderForm as priceValue.
    val limitInputTitle = stringResource(StringRes.stopOrderLimitTitle)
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
        priceValue = limitInputTitle,
        requester = requester,
        time = data.expireAt,
    )
}
