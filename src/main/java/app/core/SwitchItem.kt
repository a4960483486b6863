/*
 * Settings rows that pair a title, icon and optional subtitle with a trailing switch. A Painter
 * version draws the row. An ImageVector version converts its icon and delegates to it.
 */
package app.core

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource

@Composable
fun SwitchItem(
    title: String,
    icon: Painter,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subtitle: String = "",
    onToggle: () -> Unit
) {
    // Clicking the row and flipping the switch both call the same onToggle. Neither path changes
    // checked on its own, so the caller must hold the state and pass back the new value, or the
    // switch will not move.
    SettingsItem(title = title, icon = icon, modifier = modifier, onClick = onToggle, enabled = enabled, subtitle = subtitle) {
        Switch(
            checked = checked,
            onCheckedChange = { onToggle() },
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(ColorRes.checkedThumb),
                checkedTrackColor = colorResource(ColorRes.checkedTrack),
                uncheckedThumbColor = colorResource(ColorRes.uncheckedThumb),
                uncheckedTrackColor = colorResource(ColorRes.uncheckedTrack)
            )
        )
    }
}

@Composable
fun SwitchItem(
    title: String,
    icon: ImageVector,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    subtitle: String = "",
    onToggle: () -> Unit
) {
    // rememberVectorPainter keeps the same painter across recompositions while the vector is
    // unchanged, so the row is not rebuilt on every pass.
    SwitchItem(
        title = title,
        icon = rememberVectorPainter(icon),
        checked = checked,
        modifier = modifier,
        enabled = enabled,
        subtitle = subtitle,
        onToggle = onToggle
    )
}
