/*
 * Drives the history screen's date picker dialog and period selector bottom sheet from
 * HistoryViewModel.Data, showing or hiding each one whenever the data for it changes. Both
 * launchers send choices and dismissals back through onAction as HistoryViewModel actions. The
 * view model decides when they close: the effects hide them when datePickerData becomes null or
 * periodSelectorData becomes empty. The extension functions turn periods and picker goals into
 * localized strings.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import app.core.AuroraDatePickerDialog
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraOptionSelector
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheetState
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

@Composable
fun DatePickerLauncher(data: HistoryViewModel.Data, onAction: (HistoryViewModel.Action) -> Unit) {
    // Remembered across recompositions, so the effect and the dialog act on the same dialog state.
    val dialogState = rememberMaterialDialogState()
    // Open the dialog while picker data is present, close it otherwise
    LaunchedEffect(data.datePickerData) {
        if (data.datePickerData != null) dialogState.show() else dialogState.hide()
    }
    (data.datePickerData?.let { datePickerData ->
        AuroraDatePickerDialog(
            dialogState = dialogState,
            initialDate = datePickerData.initDate,
            title = datePickerData.goal.getDatePickerTitle(),
            yearRange = datePickerData.fromYear..datePickerData.toYear,
            allowedDateValidator = datePickerData.dateValidator,
            onDismiss = { onAction(HistoryViewModel.Action.PeriodSelectorClosed) },
            onDayPick = { onAction(HistoryViewModel.Action.DateChosen(it)) }
        )
    })
}

@Composable
fun PeriodSelectorBottomSheetLauncher(
    data: HistoryViewModel.Data,
    modal: GlobalModalBottomSheetState,
    onAction: (HistoryViewModel.Action) -> Unit
) {
    // Lets the sheet content call the latest onAction without restarting the effect when the
    // caller passes a new lambda.
    val onActionState = rememberUpdatedState(onAction)
    // Keyed on periodSelectorData alone, so a change to selectedPeriod does not re-run it, and the
    // sheet keeps the data captured when the effect started.
    LaunchedEffect(data.periodSelectorData) {
        if (data.periodSelectorData.isNotEmpty()) {
            // Sheet dismissal and the selector's collapse both send the same PeriodSelectorClosed
            // action.
            val onDismiss = { completedNormally: Boolean ->
                onActionState.value(HistoryViewModel.Action.PeriodSelectorClosed)
            }
            modal.show(onDismiss) {
                AuroraOptionSelector(
                    header = stringResource(StringResources.periodSelectorTitle),
                    options = data.periodSelectorData,
                    onCollapse = { onActionState.value(HistoryViewModel.Action.PeriodSelectorClosed) },
                    optionName = { it.asString() },
                    selected = data.selectedPeriod,
                    onItemClick = { onActionState.value(HistoryViewModel.Action.PeriodItemPressed(it)) }
                )
            }
        } else {
            // An empty option list is the signal to close the sheet.
            modal.hide()
        }
    }
}

@Composable
fun HistoryViewModel.Period.asString(): String =
    when (this) {
        is HistoryViewModel.Period.Custom -> stringResource(id = StringResources.periodCustom, fromDate, toDate)
        HistoryViewModel.Period.LastMonth -> stringResource(id = StringResources.periodLastMonth)
        HistoryViewModel.Period.LastWeek -> stringResource(id = StringResources.periodLastWeek)
        HistoryViewModel.Period.Today -> stringResource(id = StringResources.periodToday)
    }

@Composable
private fun HistoryViewModel.DatePickerGoal.getDatePickerTitle(): String =
    when (this) {
        HistoryViewModel.DatePickerGoal.START_DATE -> stringResource(id = StringResources.startDate)
        HistoryViewModel.DatePickerGoal.END_DATE -> stringResource(id = StringResources.endDate)
    }
