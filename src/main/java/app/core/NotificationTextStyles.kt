/*
 * Gives the notification's fixed text styles: a 12 sp bold title and a 14 sp description with no
 * weight set. Each textStyles call builds a new, equal pair.
 */
package app.core

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of a notification's title and description.
 */
data class NotificationTextStyles(val title: TextStyle, val description: TextStyle)

object NotificationTextStylesProvider {
    fun textStyles(): NotificationTextStyles = NotificationTextStyles(
        title = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
        description = TextStyle(fontSize = 14.sp),
    )
}
