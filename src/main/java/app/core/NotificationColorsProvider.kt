package app.core

import androidx.compose.ui.graphics.Color

/**
 * The colours of one notification: the background follows its type, the texts are white.
 */
object NotificationColorsProvider {
    fun colors(notificationData: NotificationAction): NotificationColors =
        NotificationColors(
            background = Color(notificationData.type.color),
            title = Color.White,
            description = Color.White,
        )
}
