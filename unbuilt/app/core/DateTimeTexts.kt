/*
 * Shows a timestamp as two small medium-weight texts side by side, with time and date in an order
 * chosen by Priority. The Long overload wraps epoch milliseconds in a Date and delegates to the
 * Date overload. That overload converts the instant to a local date-time in the device's default
 * zone, formats each part with timeFormatter and dateFormatter, and lays them out in a top-aligned
 * Row.
 */
package app.core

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

import com.fenvetro.aurora.mobile.android.presentation.history.view.common.Priority

import java.time.Instant
import java.time.ZoneId
import java.util.Date

@Composable
fun DateTime(
    date: Long,
    priority: Priority,
    modifier: Modifier = Modifier
) {
    DateTime(
        Date(date),
        priority,
        modifier
    )
}

@Composable
fun DateTime(
    date: Date,
    priority: Priority,
    modifier: Modifier = Modifier
) {
    // Because the default zone is used, the same instant reads differently across zones: 0 ms is
    // 1970-01-01 00:00 in UTC but 1969-12-31 19:00 at UTC-5.
    val localDateTime = Instant.ofEpochMilli(date.time)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()
    
    // The when has no else branch, so it compiles only while these two cases cover every Priority
    // value.
    val (firstPart, secondPart) = when(priority) {
        Priority.TIME_DATE -> localDateTime.format(timeFormatter()) to localDateTime.format(dateFormatter())
        Priority.DATE_TIME -> localDateTime.format(dateFormatter()) to localDateTime.format(timeFormatter())
    }
    
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the first text carries end padding, which puts an 8 dp gap between the two parts.
        Text(
            text = firstPart,
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            modifier = Modifier.padding(end = 8.dp)
        )
        
        Text(
            text = secondPart,
            color = MaterialTheme.colors.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500
        )
    }
}
