/*
 * Builds the body shared by the cash order forms: an optional caption, an optional price input,
 * spend and receive inputs, the metrics row and an optional expiration picker, stacked in a
 * Column. The inputs read and write the caller's CashOrderContentState, and the expiration picker
 * only sets state.isDialogVisible. The private expirationPickerValue turns the expiration, plus a
 * time for GTD, into the picker's text.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.presentation.views.input.StringAuroraPicker
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData.Expiration
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.core.AppColors
import app.core.StringRes
import app.core.expirationLabel

/**
 * Day, month and two-digit year, then a 24-hour hour and minute; it is used only for a GTD
 * expiration that has a time.
 */
private val dateTimeFormat = DateTimeFormatter.ofPattern("dd/MM/yy HH:mm")

/**
 * If no requester is passed, each call remembers its own new one, and no other code holds it to
 * scroll the metrics into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BaseOrderForm(
    state: CashOrderContentState,
    showPriceInput: Boolean,
    spendCurrency: String,
    spendAvailable: ClientDecimal,
    receiveCurrency: String,
    receiveAvailable: ClientDecimal,
    orderEntryMetrics: OrderEntryMetricsData,
    showExpiration: Boolean,
    expiration: Expiration,
    modifier: Modifier = Modifier,
    caption: String? = null,
    priceValue: String? = null,
    requester : BringIntoViewRequester = remember { BringIntoViewRequester() },
    time: LocalDateTime? = null
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // The caption gets its own 8dp spacer only when present, so a null caption leaves no gap.
    if (caption != null) {
        Spacer(Modifier.height(8.dp))
        Text(
            modifier = Modifier.padding(horizontal = 28.dp),
            text = caption,
            color = colorResource(AppColors.order_caption_text),
            style = MaterialTheme.typography.caption
        )
    }
    // A null priceValue gives the price input an empty label.
    if (showPriceInput) {
        Spacer(Modifier.height(16.dp))
        OrderPriceInput(
            state = state,
            label = priceValue ?: ""
        )
    }
    Spacer(Modifier.height(16.dp))
    SpendInput(
        state = state,
        spendCurrency = spendCurrency,
        spendAvailable = spendAvailable
    )
    Spacer(Modifier.height(4.dp))
    ReceiveInput(
        state = state,
        receiveCurrency = receiveCurrency,
        receiveAvailable = receiveAvailable
    )
    Spacer(Modifier.height(4.dp))
    // focusTarget makes the metrics row a focus target, and the attached requester lets a caller
    // holding the same instance scroll it into view.
    CashMetrics(
        orderEntryMetrics,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .focusTarget()
            .bringIntoViewRequester(requester)
    )

    // The picker's text comes from expirationPickerValue, so GTD with a time shows that time
    // instead of a label.
    if (showExpiration) {
        Spacer(Modifier.height(16.dp))
        StringAuroraPicker(
            modifier = Modifier.padding(horizontal = 16.dp),
            value = expiration.expirationPickerValue(time),
            label = stringResource(StringRes.order_panel_input_label_expiration),
            onClick = { state.isDialogVisible = true }
        )
    }
}

/**
 * GTD shows its time through dateTimeFormat and falls back to the expiration label when time is
 * null; every other listed value shows its label. The when has no else branch, so a new Expiration
 * value must be listed here before the code compiles.
 */
@Composable
private fun Expiration.expirationPickerValue(time: LocalDateTime?) = when (this) {
    Expiration.GTC,
    Expiration.IOC,
    Expiration.FOK,
    Expiration.DAY,
    Expiration.SESSION,
    Expiration.FAK,
    Expiration.KEEP_REMAINDER,
    Expiration.CONDITIONAL,
    Expiration.UNDEFINED -> expirationLabel()
    // A null time, such as a GTD that has no time chosen yet, falls back to the generic label.
    Expiration.GTD -> time?.format(dateTimeFormat) ?: expirationLabel()
}
