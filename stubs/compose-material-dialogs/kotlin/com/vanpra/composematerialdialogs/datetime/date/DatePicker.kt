/*
 * Stand-in for compose-material-dialogs "datetime"'s date picker (see ../../MaterialDialog.kt for why), written
 * from the app's calls: datepicker (a month of days under a header with the title and the picked day; days the
 * validator refuses can't be picked; each pick goes to onDateChange) and the DatePickerColors it is drawn with.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.vanpra.composematerialdialogs.MaterialDialogScope
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/** The colours of a [datepicker]. */
interface DatePickerColors {
    fun headerColor(): Color
    fun headerTextColor(): Color

    @Composable
    fun dateBackgroundColor(selected: Boolean): State<Color>

    @Composable
    fun dateTextColor(selected: Boolean): State<Color>

    fun todayColor(): Color
}

@Composable
fun MaterialDialogScope.datepicker(
    initialDate: LocalDate = LocalDate.now(),
    title: String,
    colors: DatePickerColors,
    yearRange: IntRange = IntRange(1900, 2100),
    allowedDateValidator: (LocalDate) -> Boolean = { true },
    onDateChange: (LocalDate) -> Unit = {},
) {
    var selected by remember(initialDate) { mutableStateOf(initialDate) }
    var month by remember(initialDate) { mutableStateOf(YearMonth.from(initialDate)) }
    val onChange by rememberUpdatedState(onDateChange)
    val locale = Locale.getDefault()
    Column {
        Column(Modifier.fillMaxWidth().background(colors.headerColor()).padding(16.dp)) {
            Text(title, color = colors.headerTextColor(), style = MaterialTheme.typography.caption)
            Text(selected.format(DateTimeFormatter.ofPattern("EEE, MMM d", locale)), color = colors.headerTextColor(),
                style = MaterialTheme.typography.h5)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = { month = month.minusMonths(1) }, enabled = month > YearMonth.of(yearRange.first, 1)) { Text("‹") }
            Text(month.format(DateTimeFormatter.ofPattern("LLLL yyyy", locale)))
            TextButton(onClick = { month = month.plusMonths(1) }, enabled = month < YearMonth.of(yearRange.last, 12)) { Text("›") }
        }
        // Weeks start on Monday; the first row is padded with empty cells up to the month's first day.
        val firstWeekday = DayOfWeek.MONDAY
        Row(Modifier.padding(horizontal = 8.dp)) {
            for (i in 0L until 7L) {
                Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                    Text(firstWeekday.plus(i).getDisplayName(TextStyle.NARROW, locale), style = MaterialTheme.typography.caption)
                }
            }
        }
        val lead = (month.atDay(1).dayOfWeek.value - firstWeekday.value + 7) % 7
        val cells = List(lead) { null } + (1..month.lengthOfMonth()).map { month.atDay(it) }
        Column(Modifier.padding(horizontal = 8.dp)) {
            cells.chunked(7).forEach { week ->
                Row {
                    week.forEach { day ->
                        if (day == null) {
                            Box(Modifier.size(40.dp))
                        } else {
                            val isSelected = day == selected
                            val allowed = allowedDateValidator(day)
                            var cell = Modifier.size(40.dp).clip(CircleShape).background(colors.dateBackgroundColor(isSelected).value)
                            if (!isSelected && day == LocalDate.now()) cell = cell.border(1.dp, colors.todayColor(), CircleShape)
                            Box(cell.clickable(enabled = allowed) {
                                // Each tap reports the day to onDateChange at once, unlike the
                                // library's date picker, which by default waits for the dialog's
                                // positive button before reporting the picked date.
                                selected = day
                                onChange(day)
                            }, contentAlignment = Alignment.Center) {
                                val textColor = colors.dateTextColor(isSelected).value
                                Text(day.dayOfMonth.toString(), color = if (allowed) textColor else textColor.copy(alpha = 0.38f))
                            }
                        }
                    }
                }
            }
        }
    }
}
