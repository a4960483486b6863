/*
 * Links a visibility flag in CashOrderContentState to the app-wide modal bottom sheet, which lists
 * the available expirations. Choosing GTD opens the duration picker instead of reporting a choice,
 * while every other option goes straight to the caller's callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData

import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import app.core.ResourceIds
import app.core.expirationLabel
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraOptionSelector

@Composable
fun ExpirationSheet(
    expiration: OrderData.Expiration,
    availableExpirations: List<OrderData.Expiration>,
    contentState: CashOrderContentState,
    onExpirationChange: (OrderData.Expiration) -> Unit,
) {

    val sheetState = LocalGlobalModalBottomSheet.current
    // The rememberUpdatedState wrappers let the sheet content, launched once per flag change, read
    // the newest callback, options, selection and state without restarting the effect.
    val currentOnExpirationChange by rememberUpdatedState(onExpirationChange)
    val currentAvailableExpirations by rememberUpdatedState(availableExpirations)
    val currentExpiration by rememberUpdatedState(expiration)
    val currentContentState by rememberUpdatedState(contentState)
    // Keyed on the flag alone: true shows the sheet and false hides it. Dismissing or collapsing
    // sets the flag to false, which relaunches this effect into the hide branch.
    LaunchedEffect(contentState.isDialogVisible) {
        if (contentState.isDialogVisible) sheetState.show(onDismissed = { contentState.isDialogVisible = false }) {
            AuroraOptionSelector(
                stringResource(ResourceIds.expiration_title),
                currentAvailableExpirations,
                onCollapse = { contentState.isDialogVisible = false },
                optionName = { it.expirationLabel() },
                selected = currentExpiration,
                onItemClick = { option ->
                if (option == OrderData.Expiration.GTD) {
                    // Show Good Till date picker only if GTD is selected
                    currentContentState.getDurationPickerDialogState().show()
                } else {
                    // GTD goes to the picker above, so this callback never receives GTD from here.
                    currentOnExpirationChange(option)
                }
                })
        }
        else sheetState.hide()
    }
}
