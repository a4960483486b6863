/*
 * Lets the user pick a date and then a time in two dialogs shown one after the other, and reports
 * the combined LocalDateTime. The date dialog stores its choice in local state and opens the time
 * dialog through timeDialogState. The time dialog's allowed range is worked out from that stored
 * date.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.datetime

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

import app.core.StringRes
import common.TimeRanges

/**
 * Default arguments are evaluated on each call, so "now" is read anew every recomposition. With
 * the defaults, years run from the current year to the next, and days before today are disabled.
 * If today is picked at 14:30, times run from 14:30 to LocalTime.MAX; any other day allows the
 * whole day.
 */
@Composable
fun AuroraDateTimePickerDialog(
    dateDialogState: MaterialDialogState = rememberMaterialDialogState(),
    timeDialogState: MaterialDialogState = rememberMaterialDialogState(),
    dateTitle: String = stringResource(id = StringRes.datePickerTitle),
    dateButtonText: String = stringResource(id = StringRes.datePickerButton),
    timeTitle: String = stringResource(id = StringRes.timePickerTitle),
    timeButtonText: String = stringResource(id = StringRes.timePickerButton),
    dateTime: LocalDateTime = LocalDateTime.now(),
    yearRange: IntRange = LocalDate.now()
        .year..LocalDate.now().year + 1,
    selectableDate: (date: LocalDate) -> Boolean = { it >= LocalDate.now() },
    timeRangeFor: (date: LocalDate) -> ClosedRange<LocalTime> = { date : LocalDate -> if (date == LocalDate.now())  LocalTime.now()..LocalTime.MAX else LocalTime.MIN..LocalTime.MAX },
    onDateTimePicked: (dateTime: LocalDateTime) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // Date chosen in the first dialog; the time dialog is shown once it is set
    var pickedDate by remember { mutableStateOf<LocalDate?>(null) }

    // Dismissing the date dialog calls onDismiss without opening the time dialog; picking a date
    // stores it and then calls show() on the time dialog state.
    AuroraDatePickerDialog(
        state = dateDialogState,
        date = dateTime.toLocalDate(),
        title = dateTitle,
        confirmText = dateButtonText,
        yearRange = yearRange,
        isDateEnabled = selectableDate,
        onCancel = onDismiss,
        onDayPicked = { pickedDate = it; timeDialogState.show() }
    )

    // The time dialog is not composed until a date has been picked, so it cannot show before then.
    pickedDate?.let {
        // The initial time comes from dateTime, not from the picked date. The confirmed time is
        // joined with pickedDate to form the LocalDateTime that is reported.
        AuroraTimePickerDialog(
            state = timeDialogState,
            time = dateTime.toLocalTime(),
            title = timeTitle,
            positiveText = timeButtonText,
            timeRange = timeRangeFor(it).let { range -> TimeRanges.of(range.start, range.endInclusive) },
            onTimePicked = { time -> pickedDate?.let { onDateTimePicked(LocalDateTime.of(it, time)) } },
            onDismissRequest = onDismiss
        )
    }
}
