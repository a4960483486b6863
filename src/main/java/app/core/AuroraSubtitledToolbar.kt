/*
 * Builds a toolbar whose title slot stacks the caller's title above an animated, caption-styled
 * subtitle line, and passes every other argument to AuroraBasicToolbar unchanged. SubtitledToolbar
 * turns an optional composable subtitle into the value-plus-content pair that
 * SubtitledToolbarContent takes, and SubtitledToolbarContent hands that pair to SubtitleContent
 * for animation.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.fenvetro.aurora.mobile.android.presentation.views.toolbar.AuroraBasicToolbar

/** Toolbar with a secondary line of title content below the title. */
@Suppress("unused")
@Composable
fun SubtitledToolbar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: ComposableSlot = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    elevated: Boolean = false
) {
    // The subtitle lambda is used twice. It is the value being animated, so passing a different
    // lambda instance starts the slide transition. It is also wrapped as content that ignores its
    // argument and invokes the lambda, composing nothing when the lambda is null.
    SubtitledToolbarContent(
        title = title,
        subtitle = { _ -> subtitle?.invoke() },
        subtitleValue = subtitle,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevated = elevated
    )
}

/**
 * The animated value and its content are separate parameters, so callers can animate on any value;
 * subtitle is called with the current subtitleValue only when that value is non-null.
 */
@Composable
fun SubtitledToolbarContent(
    title: @Composable () -> Unit,
    subtitle: ComposableItemContent,
    subtitleValue: Any?,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: ComposableSlot = {},
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    elevated: Boolean = false
) {
    AuroraBasicToolbar(
        title = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                title()
                // Only the subtitle gets caption text, medium alpha and the subtitle colour;
                // title() above is composed outside this provider and keeps the toolbar's styling.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.caption,
                    LocalContentAlpha provides ContentAlpha.medium,
                    LocalContentColor provides colorResource(ColorRes.toolbarSubtitle)
                ) {
                    SubtitleContent(subtitleValue, subtitle).composeSubtitle()
                }
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevated = elevated
    )
}
