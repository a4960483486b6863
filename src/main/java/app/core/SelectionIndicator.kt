package app.core

import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable

/**
 * A selectable list item's mark: a filled radio mark when selected, an empty one otherwise; it
 * takes no clicks of its own (the item does).
 */
@Composable
fun SelectionIndicator(selected: Boolean) {
    RadioButton(
        selected = selected,
        onClick = null,
        colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.onSurfaceAccent),
    )
}
