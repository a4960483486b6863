/*
 * Builds a settings row with a trailing Switch on top of Item, and both Item's onClick and the
 * Switch call onToggle. The ImageVector overload turns its icon into a painter and forwards to the
 * Painter overload, which colors the switch from AppColors resources.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import app.core.AppColors

@Composable
fun SwitchItem(
    title: String,
    icon: Painter,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onToggle: () -> Unit,
    subtitle: String = ""
) {
    // onToggle gets no new value, and the switch only shows the checked argument, so the caller
    // must flip its own state for the switch to move.
    Item(
        title = title,
        subtitle = subtitle,
        icon = icon,
        onClick = onToggle,
        enabled = enabled,
        content = {
            Switch(
                checked = checked,
                onCheckedChange = { onToggle() },
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(AppColors.switchCheckedThumb),
                    checkedTrackColor = colorResource(AppColors.switchCheckedTrack),
                    uncheckedThumbColor = colorResource(AppColors.switchUncheckedThumb),
                    uncheckedTrackColor = colorResource(AppColors.switchUncheckedTrack)
                )
            )
        },
        modifier = modifier
    )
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
    // The arguments are positional, and this overload orders onToggle and subtitle differently
    // from the Painter overload, so this call must follow the Painter signature.
    SwitchItem(title, rememberVectorPainter(icon), checked, modifier, enabled, onToggle, subtitle)
}
