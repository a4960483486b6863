package app.core

import androidx.compose.ui.graphics.Color

/**
 * Colour set for one notification's background, title and description text.
 */
data class NotificationColors(
    val background: Color, val title: Color, val description: Color
)
