package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A screen's top bar: the navigation button, the one-line title, then the action buttons.
 */
@Composable
fun AuroraModernToolbar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp,
    )
}

/** The toolbar's back (navigation) button. */
@Composable
fun ToolbarNavigationButton(icon: ImageVector, size: Dp = 24.dp, onClick: () -> Unit) {
    ToolbarIconButton(icon = icon, size = size, onClick = onClick)
}

/** An icon button of the toolbar, drawn in the toolbar's content colour. */
@Composable
fun ToolbarIconButton(icon: ImageVector, size: Dp = 24.dp, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(size))
    }
}
