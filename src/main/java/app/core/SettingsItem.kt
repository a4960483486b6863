/*
 * Draws one settings row: a leading icon, a title, caller-supplied trailing content and an
 * optional smaller subtitle line underneath, all inside one clickable column. When the row is
 * disabled, SettingsItem lowers the content alpha for everything inside it and blocks clicks.
 * ItemVector lets callers pass an ImageVector: it turns the vector into a painter and hands every
 * other argument to SettingsItem unchanged.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenHorizontalPadding
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
public fun SettingsItem(
    title: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    subtitle: String = "",
    content: @Composable RowScope.() -> Unit = {},
): Unit {
    // A disabled row switches to ContentAlpha.disabled, so the icon, title and caller content
    // render dimmed; an enabled row keeps whatever alpha the surrounding composition already
    // provides.
    val contentAlpha: Float = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled;
    // Both values apply to everything nested below, so the icon, the title and the caller's
    // content all take the onPrimary color unless they set their own.
    CompositionLocalProvider(LocalContentAlpha provides contentAlpha, LocalContentColor provides MaterialTheme.colors.onPrimary) {
        // The clickable is chained onto the caller's modifier, so the whole column, subtitle
        // included, is the tap target; enabled = false also stops onClick from firing.
        Column(modifier.clickable(enabled = enabled, onClick = onClick), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,) {
            Row(Modifier.screenHorizontalPadding().fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
                Icon(icon,title, Modifier.padding(end = 20.dp),)
                Text(text = title, modifier = Modifier.padding(vertical = 12.dp), fontSize = 20.sp,)
                // The weighted spacer takes up the leftover width, which pushes the caller's
                // content to the trailing edge of the row.
                Spacer(Modifier.weight(1f))
                content();
            }
            // With the default empty subtitle, the second line is skipped entirely and the row is
            // only as tall as the icon and title line.
            if(subtitle.length > 0) {
                Text(text = subtitle, Modifier.screenPadding(16.dp, 0.dp, 32.dp, 16.dp), colorResource(ColorRes.itemSubtitle), fontSize = 12.sp,)
            }
        }
    }
}
/**
 * rememberVectorPainter keeps the same painter across recompositions for the same vector, so
 * recomposing the row does not build a new painter each time.
 */
@Composable
public fun ItemVector(
    title: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    subtitle: String = "",
    content: @Composable RowScope.() -> Unit = {},
): Unit = SettingsItem(
    title = title,
    icon = rememberVectorPainter(icon),
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    subtitle = subtitle,
    content = content
)
