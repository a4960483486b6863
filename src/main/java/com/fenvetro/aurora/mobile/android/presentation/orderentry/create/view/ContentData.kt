/*
 * Lays out the create cash order screen from Data together with a shared CashOrderContentState.
 * The order type and expiration sheets are composed first and read the same contentState that the
 * type picker and the forms change. The scrolling column holds the instrument, header, type picker
 * and type-specific form, while the issue button stays pinned below it. User changes go out as
 * Actions. The effects flow is collected for Submit, which hands control to
 * contentState.onIssueOrder.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.core.StringRes
import app.core.typeLabel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel.Action
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateCashOrderViewModel.Effect
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ExpirationSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.OrderTypeSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ScrollOnKeyboardStateEffect
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog
import com.fenvetro.aurora.mobile.android.presentation.views.input.StringAuroraPicker
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import kotlinx.coroutines.flow.Flow

/**
 * The create cash order form (written from CreateCashOrderContent's call, as the modify screen's
 * ContentData lays out its own): the instrument and side, the order type, the form of that type,
 * the issue button; the order type and expiration sheets; the discard prompt. A Submit effect
 * validates the fields before the order goes out.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ContentData(
    data: Data,
    contentState: CashOrderContentState,
    onAction: (Action) -> Unit,
    effects: Flow<Any>,
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recomposition; the form attaches it to its content
    // and ScrollOnKeyboardStateEffect uses it, so the two must share this one instance.
    val requester = remember { BringIntoViewRequester() }
    // Both sheets sit outside the Column, and whether they show comes from contentState rather
    // than from Data.
    OrderTypeSheet(
        orderType = data.orderType,
        availableOrderTypes = data.availableOrderTypes,
        contentState = contentState,
        onOrderTypeChange = { onAction(Action.SetOrderType(it)) },
    )
    ExpirationSheet(
        expiration = data.expiration,
        availableExpirations = data.availableExpirations,
        contentState = contentState,
        onExpirationChange = { onAction(Action.SetExpiration(it)) },
    )
    // The inner column's weight(1f) takes all height the button leaves, so the form scrolls while
    // the issue button stays at the bottom.
    Column(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            InstrumentInfo(data = data, selected = false)
            FormHeader(
                data = data,
                state = contentState,
                onIsSellChecked = { onAction(Action.SetIsSell(it)) },
            )
            // A tap only sets contentState.isSheetVisible; the order type itself changes only when
            // the sheet sends SetOrderType.
            StringAuroraPicker(
                value = data.orderType.typeLabel(),
                label = stringResource(StringRes.order_type),
                onClick = { contentState.isSheetVisible = true },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // Only MARKET, LIMIT and STOP get a form; any other type shows no form, but the issue
            // button is still drawn.
            when (data.orderType) {
                OrderData.Type.MARKET -> MarketOrderForm(data, contentState, requester = requester)
                OrderData.Type.LIMIT -> LimitOrderForm(data, contentState, requester = requester)
                OrderData.Type.STOP -> StopOrderForm(data, contentState, requester = requester)
                else -> Unit
            }
        }
        // Focus is cleared before IssueOrder is sent, so the focused input loses focus before the
        // order action goes out.
        IssueOrderButton(data = data) {
            focusManager.clearFocus()
            onAction(Action.IssueOrder)
        }
    }
    // Keyed on the flow object, so collection restarts only when a different flow instance is
    // passed; effects other than Submit are ignored here.
    LaunchedEffect(effects) {
        effects.collect { if (it == Effect.Submit) contentState.onIssueOrder() }
    }
    ScrollOnKeyboardStateEffect(bringMetricsIntoViewRequester = requester, focusManager = focusManager)
    // The prompt is driven only by Data: dismissing it or tapping cancel sends HidePrompt, and the
    // positive button sends Cancel.
    if (data.isDiscardPromptVisible) {
        Dialog(onDismissRequest = { onAction(Action.HidePrompt) }) {
            AuroraDialog(
                title = stringResource(StringRes.discardPromptTitle),
                text = stringResource(StringRes.discardPromptMessage),
                positiveText = stringResource(StringRes.discardPromptConfirm),
                cancelText = stringResource(StringRes.discardPromptCancel),
                onCancelClick = { onAction(Action.HidePrompt) },
                onPositiveClick = { onAction(Action.Cancel) },
            )
        }
    }
}
