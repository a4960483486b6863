/*
 * Renders a timestamp as two short, locale-formatted strings side by side, a time and a date, in
 * an order picked by Priority. The millisecond overload wraps the value in a Date and delegates to
 * the Date overload, which formats both parts and lays them out in a row.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.util.Date

@Composable
fun DateTime(millis: Long, priority: Priority, modifier: Modifier = Modifier) =
    DateTime(Date(millis), priority, modifier)

@Composable
fun DateTime(date: Date, priority: Priority, modifier: Modifier = Modifier) {
    // TIME_DATE puts the short time first and the short date second, and DATE_TIME swaps them.
    // Formatting uses the default locale and time zone.
    val (primaryDateTime, secondaryDateTime) = when(priority) {
        Priority.TIME_DATE -> Pair(
            DateFormat.getTimeInstance(DateFormat.SHORT).format(date),
            DateFormat.getDateInstance(DateFormat.SHORT).format(date)
        )

        Priority.DATE_TIME -> Pair(
            DateFormat.getDateInstance(DateFormat.SHORT).format(date),
            DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
        )
    }
    Row(modifier, Arrangement.Start, Alignment.Top) {
        Text(
            text = primaryDateTime,
            modifier = Modifier.padding(end = 8.dp),
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500
        )
        Text(
            text = secondaryDateTime,
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500
        )
    }
}
