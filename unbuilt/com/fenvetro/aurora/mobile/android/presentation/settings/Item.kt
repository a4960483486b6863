/*
 * Draws one settings row: an icon, a title and an optional trailing slot in a clickable column,
 * with an optional subtitle line below. The disabled state is handled by swapping the ambient
 * content alpha, so the icon, title and caller slot dim together while clicks are switched off.
 */
package com.fenvetro.aurora.mobile.android.presentation.settings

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenHorizontalPadding
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.screenPadding
import app.core.AppColors

@Composable
fun Item(
    title: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    subtitle: String = "",
    content: @Composable RowScope.() -> Unit = {},
) {
    // Enabled rows keep whatever alpha the surrounding composition supplies, while disabled ones
    // force the Material disabled alpha regardless of the parent.
    val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
    // Icon and Text read these locals, as does anything drawn by content, so all of them take
    // onPrimary and the chosen alpha; the subtitle overrides only the colour.
    CompositionLocalProvider(
        LocalContentAlpha provides contentAlpha,
        LocalContentColor provides MaterialTheme.colors.onPrimary,
    ) {
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.clickable(enabled = enabled, onClick = onClick)
        ) {
            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier.screenHorizontalPadding().fillMaxWidth()
            ) {
                Icon(painter = icon, contentDescription = title, modifier = Modifier.padding(end = 20.dp))
                Text(
                    text = title,
                    fontSize = 20.sp,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
                // The weighted spacer with fill true takes all leftover width, pushing content to
                // the row's end edge.
                Spacer(Modifier.weight(1f, true))
                content()
            }

            // With the default empty subtitle, no second line is drawn.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    color = colorResource(AppColors.subtitle),
                    fontSize = 12.sp,
                    modifier = Modifier.screenPadding(start = 16.dp, end = 32.dp, bottom = 16.dp)
                )
            }
        }
    }
}
