/*
 * Chains a date picker into a time picker and reports the combined LocalDateTime. A remembered
 * selectedDate links the two steps. Picking a date stores it and shows the time dialog. Picking a
 * time joins it with the stored date before calling onDateTimePick. By default only today or later
 * dates are allowed, the year range covers this year and next, and today's times start at the
 * current time.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@Composable
fun AuroraDateTimePickerDialog(
    dateDialogState: MaterialDialogState = rememberMaterialDialogState(),
    timeDialogState: MaterialDialogState = rememberMaterialDialogState(),
    dateTitle: String = stringResource(StringResources.dateTitle),
    dateConfirmText: String = stringResource(StringResources.dateConfirmText),
    timeTitle: String = stringResource(StringResources.timeTitle),
    timeConfirmText: String = stringResource(StringResources.timeConfirmText),
    time: LocalDateTime = LocalDateTime.now(),
    range: IntRange = IntRange(LocalDate.now().year, LocalDate.now().year + 1),
    dateFilter: (LocalDate) -> Boolean = ::isTodayOrLater,
    timeRangeProvider: (LocalDate) -> ComparableRange<LocalTime> = ::defaultTimeRange,
    onDismiss: () -> Unit = ::noOp,
    onDateTimePick: (LocalDateTime) -> Unit
) {
    // The time dialog's visibility and its time range both depend on this state, and it stays null
    // until the first date pick.
    var selectedDate by remember { mutableStateOf<LocalDate?>(null) }

    // onDismiss is passed to both dialogs, so dismissing either one reports the same way.
    DatePickerDialogs.AuroraDatePickerDialog(
        dialogState = dateDialogState,
        initialDate = time.toLocalDate(),
        title = dateTitle,
        confirmationText = dateConfirmText,
        range = range,
        dateFilter = dateFilter,
        onDismiss = onDismiss,
        onDateTimePick = { onDateSelected(timeDialogState, { date -> selectedDate = date }, it) },
    )

    // The time dialog is only composed once a date has been picked.
    selectedDate?.let { date ->
        AuroraTimePickerDialog(
            dialogState = timeDialogState,
            initialTime = time.toLocalTime(),
            title = timeTitle,
            confirmationText = timeConfirmText,
            timeRange = timeRangeProvider(date),
            onDismiss = onDismiss,
            onTimePick = { onTimeSelected({ selectedDate }, onDateTimePick, it) }
        )
    }
}

/**
 * The comparison uses the date at the moment of the call, so it is re-evaluated every time the
 * filter runs.
 */
private fun isTodayOrLater(it: LocalDate) = it >= LocalDate.now()

// Stores the picked date and opens the time dialog.
private fun onDateSelected(
    timeDialogState: MaterialDialogState,
    setSelectedDate: (LocalDate) -> Unit,
    it: LocalDate
) {
    setSelectedDate(it)
    // The date is stored before show(), so the time dialog composes with a non-null date and the
    // matching time range.
    timeDialogState.show()
}

private fun onTimeSelected(
    getSelectedDate: () -> LocalDate?,
    onDateTimePick: (LocalDateTime) -> Unit,
    it: LocalTime
) {
    // The date is read through a getter at pick time, so the latest stored date is used; for date
    // D and time 14:30 the result is D.atTime(14:30), and nothing is reported if no date is
    // stored.
    getSelectedDate()?.let { date -> onDateTimePick(date.atTime(it)) }
}

/**
 * For today the range runs from the current time to the end of the day, so earlier times are
 * excluded; any other date gets the full day, MIN to MAX.
 */
private fun defaultTimeRange(it: LocalDate): ComparableRange<LocalTime> =
    if (it == LocalDate.now()) LocalTime.now().toComparableRange(LocalTime.MAX) else LocalTime.MIN.toComparableRange(LocalTime.MAX)

private fun noOp() = Unit
