/*
 * Renders the modify-cash-order screen from view-model Data and routes every user choice back as
 * an Inputs value through onAction. ContentData lays out the order-type and expiration sheets, a
 * scrolling form chosen by order type, the send button, a footer keyed to the focused field, a
 * date-time picker and a conditional discard prompt. CollectEffects listens for confirm-issue
 * signals from the view model and hands each one to the content state. The private helpers only
 * wrap Inputs construction, so the lambdas passed to child composables stay short.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenvetro.aurora.mobile.android.presentation.orderentry.modify.ModifyCashOrderViewModel
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ExpirationSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.OrderTypeSheet
import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.ScrollOnKeyboardStateEffect
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import app.core.DateTimeDialog
import app.core.StringRes
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/**
 * Bridges one-off confirm signals into the content state, separate from the Data that drives
 * recomposition.
 */
@Composable
internal fun CollectEffects(
    effects: Flow<ModifyCashOrderViewModel.ConfirmIssue>,
    contentState: CashOrderContentState,
) {
    // Keyed on the flow instance, so collection restarts only when a different flow is passed in
    // and otherwise keeps running for as long as this composable stays in composition.
    LaunchedEffect(effects) {
        effects.collect { effect ->
            when (effect) {
                is ModifyCashOrderViewModel.ConfirmIssue.ConfirmIssueImpl -> {
                    // Each ConfirmIssueImpl received calls onIssueOrder once; repeated emissions
                    // repeat the call.
                    contentState.onIssueOrder()
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
internal fun ContentData(
    data: ModifyCashOrderViewModel.Data,
    contentState: CashOrderContentState,
    scrollState: ScrollState,
    onAction: (ModifyCashOrderViewModel.Inputs) -> Unit,
    effects: Flow<ModifyCashOrderViewModel.ConfirmIssue>,
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester is shared by whichever form is shown and by
    // ScrollOnKeyboardStateEffect across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Both sheets get the shared contentState as well as the current choice and its allowed
    // options.
    OrderTypeSheet(
        orderType = data.orderType,
        availableOrderTypes = data.availableOrderTypes,
        contentState = contentState,
        onOrderTypeChange = { onOrderTypeSelected(onAction, it) },
    )
    ExpirationSheet(
        expiration = data.expiration,
        availableExpirations = data.availableExpirations,
        contentState = contentState,
        onExpirationChange = { onExpirationSelected(onAction, it) },
    )
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // The footer is laid out against the parent bottom, and the scrolling content's bottom is
        // linked to the footer's top.
        val (content, footer) = createRefs()
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .constrainAs(content) {
                    top.linkTo(parent.top)
                    bottom.linkTo(footer.top)
                    // fillToConstraints makes the scrolling column exactly fill the space between
                    // the top and the footer, so the footer never covers the form.
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Under the outer SpaceBetween, this group stays at the top and the send button is
            // pushed to the bottom when the form is shorter than the viewport.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                FormHeader(data)
                // Every new Data instance becomes the transition target, but the crossfade below
                // keys only on orderType. For example, changing a price re-renders the current
                // form in place, while switching from LIMIT to STOP fades between the two forms.
                val transition = updateTransition(data, label = "form_transition")
                // Only a change of order type switches the form with a crossfade
                transition.Crossfade(
                    contentKey = { it.orderType },
                ) { formData ->
                    when (formData.orderType) {
                        // Each branch receives formData, the crossfade's own copy of the data,
                        // rather than data. During a fade, the outgoing form keeps rendering its
                        // own state.
                        OrderData.Type.MARKET -> MarketOrderForm(
                            data = formData,
                            contentState = contentState,
                            requester = bringIntoViewRequester,
                        )

                        OrderData.Type.LIMIT -> LimitOrderForm(
                            data = formData,
                            contentState = contentState,
                            requester = bringIntoViewRequester,
                        )

                        OrderData.Type.STOP -> StopOrderForm(
                            data = formData,
                            contentState = contentState,
                            requester = bringIntoViewRequester,
                        )

                        else -> Unit
                    }
                }
            }
            // Disabled while isOrderBeingIssued is true, so no further IssueOrderInput can be sent
            // from this button until that flag clears.
            SendOrderButton(
                enabled = !data.isOrderBeingIssued,
                onClick = {
                    focusManager.clearFocus()
                    onAction(ModifyCashOrderViewModel.Inputs.IssueOrderInput)
                },
            )
        }
        // The footer animates whenever contentState.focusedFieldId changes. The incoming content
        // slides up over 250 ms after a 100 ms delay, while the outgoing content slides down over
        // 250 ms with no delay. The content lambda receives the focused field id as its state.
        AnimatedContent(
            targetState = contentState.focusedFieldId,
            modifier = Modifier
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                },
            transitionSpec = {
                (
                        slideIntoContainer(
                            towards = AnimatedContentTransitionScope.SlideDirection.Up,
                            animationSpec = tween(250, 100)
                        )
                        ).togetherWith(
                        slideOutOfContainer(
                            towards = AnimatedContentTransitionScope.SlideDirection.Down,
                            animationSpec = tween(250)
                        )
                    )
            },
            contentAlignment = Alignment.BottomCenter,
            content = ComposableSingletonsContentDataKt.contentDataLambda
        )
    }
    CollectEffects(
        effects = effects,
        contentState = contentState,
    )
    // Uses the same requester the forms were given, tying keyboard changes to bringing the focused
    // form area into view.
    ScrollOnKeyboardStateEffect(bringMetricsIntoViewRequester = bringIntoViewRequester, focusManager = focusManager)
    // When expireAt is null, the picker opens at the current time. Confirming a date always sets
    // the expiration to GTD with that date.
    DateTimeDialog(
        state = contentState.getDurationPickerDialogState(),
        title = stringResource(StringRes.durationPickerTitle),
        cancelButtonTitle = stringResource(StringRes.durationPickerCancel),
        doneButtonTitle = stringResource(StringRes.durationPickerDone),
        editButtonTitle = stringResource(StringRes.durationPickerEdit),
        initialDate = data.expireAt ?: LocalDateTime.now(),
        onDone = { newDate -> onGtdSelected(onAction, newDate) },
    )
    // The prompt exists only while the flag is set. Its buttons send Cancel or Dismiss, and
    // dismissing by back press or outside tap sends Cancel.
    if (data.isDiscardPromptVisible) {
        Dialog(
            onDismissRequest = { onDismissDialog(onAction) }
        ) {
            AuroraDialog(
                title = stringResource(StringRes.discardPromptTitle),
                text = stringResource(StringRes.discardPromptMessage),
                positiveText = stringResource(StringRes.discardPromptCancel),
                cancelText = stringResource(StringRes.discardPromptConfirm),
                onPositiveClick = { onAction(ModifyCashOrderViewModel.Inputs.Cancel) },
                onCancelClick = { onAction(ModifyCashOrderViewModel.Inputs.Dismiss) },
            )
        }
    }
}

private fun onGtdSelected(
    onAction: (ModifyCashOrderViewModel.Inputs) -> Unit,
    time: LocalDateTime,
) {
    // Uses the two-argument SetExpiration, so the picked time always travels together with GTD.
    onAction(ModifyCashOrderViewModel.Inputs.SetExpiration(OrderData.Expiration.GTD, time))
}

private fun onDismissDialog(
    onAction: (ModifyCashOrderViewModel.Inputs) -> Unit,
) {
    onAction(ModifyCashOrderViewModel.Inputs.Cancel)
}

private fun onOrderTypeSelected(
    onAction: (ModifyCashOrderViewModel.Inputs) -> Unit,
    orderType: OrderData.Type,
) {
    onAction(ModifyCashOrderViewModel.Inputs.SetOrderType(orderType))
}

/**
 * Uses the one-argument SetExpiration, so no time is sent with the chosen expiration. GTD times
 * come only through onGtdSelected.
 */
private fun onExpirationSelected(
    onAction: (ModifyCashOrderViewModel.Inputs) -> Unit,
    expiration: OrderData.Expiration,
) {
    onAction(ModifyCashOrderViewModel.Inputs.SetExpiration(expiration))
}
