package app.core

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Toolbar with a title and a close icon, used in modals
 *
 * @param title main title
 * @param subtitle optional subtitle
 * @param onClose callback for the close action
 * @param isEnabled enabled state passed on to the toolbar
 * @param modifier [Modifier]
 */
@Composable
fun AuroraModalToolbar(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    isEnabled: Boolean = false,
) {
    // The second slot is an empty lambda, so the bar shows no action content beside the title.
    SubtitledTopBar(
        { Text(title) },
        { },
        subtitle = subtitle,
        modifier = modifier,
        navigationIcon = { IconButton(onClick = onClose) { Icon(imageVector = Icons.Default.Close, contentDescription = null) } },
        isEnabled = isEnabled
    )
}
