package app.core

import androidx.compose.ui.graphics.Color

/**
 * Colour set for one notification's background, title and description text.
 */
data class NotificationColors(
    val background: Color, val title: Color, val description: Color
) {
    companion object {
        /** Background colours (ARGB) of the notification types, see [NotificationType.color]. */
        const val common: Long = 0xFF323232
        const val error: Long = 0xFFD32F2F
        const val validation: Long = 0xFFF57C00
    }
}
