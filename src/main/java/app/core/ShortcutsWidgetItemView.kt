/*
 * Renders one shortcut tile in Compose. The outer composable resolves an optional icon from the
 * configuration and draws a clickable rounded surface. The content column stacks that icon, when
 * present, above a centered label. Colors and styles come from AppTheme and AppStyles, while the
 * label's height follows LocalItemSpacing.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.shortcuts_widget.LocalItemSpacing

@Composable
fun ShortcutsWidgetItem(
    configuration: ShortcutsWidgetConfiguration,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When iconName is null, no lookup runs and icon stays null, so the tile shows only the name.
    val icon: ImageVector? = configuration.iconName?.let { AuroraIcons.findIcon(it) }
    // Clip comes before background and clickable so that both the fill and the click indication
    // stay inside the 12dp rounded corners.
    Box(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.surface)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        ShortcutsWidgetItemContent(configuration.name, icon)
    }
}

@Composable
fun ShortcutsWidgetItemContent(
    name: String,
    icon: ImageVector?
) {
    Column(
        modifier = Modifier.padding(
            horizontal = AppStyles.horizontalPadding,
            vertical = 12.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no icon only the name is placed, and no 8dp gap appears, because spacedBy spaces
        // only between children that are actually emitted.
        if (icon != null) {
            ShortcutsWidgetItemContentIcon(icon)
        }
        ShortcutsWidgetItemContentName(name)
    }
}

@Composable
fun ShortcutsWidgetItemContentIcon(icon: ImageVector) {
    // The null contentDescription leaves the icon without its own accessibility label, so the name
    // text below carries the meaning.
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = AppTheme.colors.onSurface,
    )
}

@Composable
fun ShortcutsWidgetItemContentName(name: String) {
    // Copies the shared body style with automatic hyphenation so that long names can break inside
    // words within the narrow, centered tile.
    val textStyle = AppStyles.bodyText.copy(hyphens = Hyphens.Auto)
    Text(
        text = name,
        // The name's height is taken from the current item spacing
        modifier = Modifier.unwrapping(LocalItemSpacing.current) { height(it) },
        color = AppTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        style = textStyle,
    )
}
