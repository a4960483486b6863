package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import java.text.DateFormat
import java.util.Date

/**
 * The news list's top-bar refresh button, shown only while [visible]. Written from its caller,
 * NewsListScaffold.
 */
@Composable
fun RefreshButton(visible: Boolean, onClick: () -> Unit) {
    AnimatedVisibility(visible = visible) {
        IconButton(onClick = onClick) { Icon(Icons.Filled.Refresh, contentDescription = "refresh") }
    }
}

/** A news item's caption: its publication date and time. Written from its caller, NewsListItem. */
fun captionOf(date: Date): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date)
