package app.core

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Transparent row that draws a divider along its bottom edge and always ends with a chevron icon.
 * Unlike the other two public items it can show trailingContent, and its horizontal inset comes
 * only from contentPadding, which defaults to zero.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BorderlessListItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    stacked: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    supportingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    // Read here, during composition, and captured by the draw lambda below, which runs later at
    // draw time.
    val border = AppTheme.colors.border
    Surface(
        onClick = onClick,
        modifier = modifier
            .drawWithContent {
                // Content is drawn first so the divider paints over it; for a 360 by 48 px item
                // the line runs from (0, 48) to (360, 48).
                drawContent()

                // Bottom divider line
                drawLine(
                    color = border,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height)
                )
            },
        enabled = enabled,
        color = Color.Transparent,
        contentColor = AppTheme.colors.onSurface,
    ) {
        // The fixed vertical 14.dp is applied outside contentPadding, so the two add up: with
        // contentPadding(horizontal = 16.dp) the content sits 16.dp from each side and 14.dp from
        // top and bottom.
        ListItemCore(
            modifier = Modifier
                .padding(vertical = 14.dp)
                .padding(contentPadding),
            leadingContent = leadingContent,
            trailingIcon = { ListItemIcon(Icons24.ChevronRight) },
            stacked = stacked,
            supportingContent = supportingContent,
            trailingContent = trailingContent,
            text = text,
        )
    }
}

/**
 * Filled, rounded variant with a chevron-down trailing icon; it passes no badge or trailing
 * content, so ListItemCore leaves those slots out.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    stacked: Boolean = false,
    supportingContent: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    // ListItemCore sets its own LocalContentColor for the headline, supporting, leading, badge and
    // trailing-content slots, so of the slots this contentColor reaches only the trailing icon.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        color = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurfaceSecondary,
    ) {
        ListItemCore(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 14.dp
            ),
            leadingContent = leadingContent,
            trailingIcon = { ListItemIcon(AppIcons.ChevronDown) },
            stacked = stacked,
            supportingContent = supportingContent,
            text = text,
        )
    }
}

/**
 * Lays out one row: optional leading content, an 8.dp gap, the headline with optional supporting
 * text, an optional badge, a weighted spacer, optional trailing content, then the cross-faded
 * trailing icon. Each slot gets its own content color and text style, so callers can pass plain
 * composables.
 */
@Composable
private fun ListItemCore(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    stacked: Boolean = false,
    supportingContent: (@Composable () -> Unit)? = null,
    badge: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    // Shared by the stacked (column) and the inline layout of the texts
    @Composable
    fun Headline() {
        CompositionLocalProvider(
            LocalContentColor provides AppTheme.colors.onSurface,
            LocalTextStyle provides AppTheme.typography.body,
        ) {
            // A 20.dp minimum height with centered content makes a short text line at least as
            // tall as the 20.dp trailing icon.
            Box(
                modifier = Modifier.heightIn(min = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                text.invoke()
            }
        }

        // The spacer and supporting text appear only when supporting content is given; in the
        // stacked case both texts go into the Column, otherwise into the parent Row.
        supportingContent?.let {
            Spacer(Modifier.width(4.dp))

            CompositionLocalProvider(
                LocalContentColor provides AppTheme.colors.onSurfaceSecondary,
                LocalTextStyle provides if (stacked) {
                    AppTheme.typography.caption
                } else {
                    AppTheme.typography.body
                },
            ) {
                Box(
                    modifier = Modifier.heightIn(min = 20.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    it.invoke()
                }
            }
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
    ) {
        // Leading content always gets onSurface, whatever contentColor the enclosing Surface set.
        leadingContent?.let {
            CompositionLocalProvider(
                LocalContentColor provides AppTheme.colors.onSurface,
            ) {
                it.invoke()
            }
        }

        // Added even without leading content, so the headline is always 8.dp from the start of the
        // padded row.
        Spacer(Modifier.width(8.dp))

        // The Column puts headline and supporting text on separate lines; otherwise Headline emits
        // both directly into the Row side by side.
        if (stacked) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Headline()
            }
        } else {
            Headline()
        }

        // The badge is drawn as a small shape filled with the border color and padded 6.dp by
        // 2.dp; of the public items only SelectListItem passes one.
        badge?.let {
            Spacer(Modifier.width(8.dp))

            Surface(
                shape = MaterialTheme.shapes.small,
                color = AppTheme.colors.border,
            ) {
                CompositionLocalProvider(
                    LocalContentColor provides AppTheme.colors.onSurface,
                    LocalTextStyle provides AppTheme.typography.badge,
                ) {
                    Box(
                        modifier = Modifier.padding(
                            horizontal = 6.dp,
                            vertical = 2.dp,
                        ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        it.invoke()
                    }
                }
            }
        }

        // weight(1f) takes all width left over by the other slots, pushing trailing content and
        // the icon to the end edge; it relies on the RowScope of the enclosing Row.
        Spacer(Modifier.weight(1f))

        trailingContent?.let {
            CompositionLocalProvider(
                LocalContentColor provides AppTheme.colors.onSurface,
                LocalTextStyle provides AppTheme.typography.body,
            ) {
                it.invoke()
            }

            // This spacer sits inside the let, so the 8.dp gap before the icon exists only when
            // there is trailing content.
            Spacer(Modifier.width(8.dp))
        }

        // Crossfade fades from the old to the new trailingIcon whenever a different value is
        // passed; a null value fades to empty.
        Crossfade(
            targetState = trailingIcon,
            label = "trailing_icon_animated_content",
        ) {
            it?.invoke()
        }
    }
}

/**
 * Decorative 20.dp icon: contentDescription is null so accessibility services skip it, and with no
 * tint given it takes its color from LocalContentColor.
 */
@Composable
private fun ListItemIcon(vector: ImageVector, modifier: Modifier = Modifier) {
    Icon(
        imageVector = vector,
        contentDescription = null,
        modifier = modifier.size(20.dp),
    )
}

/**
 * A list item with an animated selection border and a selection indicator as its trailing icon.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectListItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    selected: Boolean = false,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    stacked: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    supportingContent: (@Composable () -> Unit)? = null,
    badge: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
) {
    // Animates the border width whenever selected flips; each frame's value goes into the
    // BorderStroke below, so the border changes gradually on select and deselect.
    val animatedBorderWidth by animateDpAsState(
        targetValue = if (selected) 2.dp else (-1).dp,
        label = "border_width_animation",
    )

    // onSurfaceAccent is the color inherited by the trailing selection indicator, the one slot
    // ListItemCore does not restyle.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        color = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurfaceAccent,
        border = BorderStroke(
            animatedBorderWidth,
            AppTheme.colors.selectedBorder,
        ),
    ) {
        // contentPadding replaces the fixed padding that ListItem uses rather than adding to it;
        // its default equals ListItem's 16.dp horizontal and 14.dp vertical.
        ListItemCore(
            modifier = Modifier.padding(contentPadding),
            verticalAlignment = verticalAlignment,
            leadingContent = leadingContent,
            trailingIcon = { SelectionIndicator(selected) },
            stacked = stacked,
            supportingContent = supportingContent,
            badge = badge,
            text = text,
        )
    }
}
