/*
 * Shows a metric as a value line stacked above a smaller label line, inside a top-start box. The
 * text overload wraps both annotated strings in Text with resource colors and forwards to the slot
 * overload. The slot overload sets a default text style and content color for each slot through
 * composition locals.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Each Text here passes an explicit color, which takes precedence over the LocalContentColor that
 * the slot overload provides.
 */
@Composable
public fun Metric(value: AnnotatedString, label: AnnotatedString, modifier: Modifier = Modifier) = Metric(
    value = {
        Text(
            text = value,
            color = colorResource(ColorRes.metricValue),
            fontWeight = FontWeight.Normal,
        )
    },
    label = {
        Text(
            text = label,
            color = colorResource(ColorRes.metricLabel),
        )
    },
    modifier = modifier,
)

@Composable
public fun Metric(
    value: @Composable () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart,
) {
    // The padding is applied inside the caller's modifier, so any size that modifier sets includes
    // these 8dp and 16dp insets.
    Column(
        modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The value slot defaults to subtitle1 with normal weight; a style set by the slot's own
        // Text still overrides it.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Normal),
            LocalContentColor provides MaterialTheme.colors.onBackground,
            content = value,
        )

        // The label slot is emitted after the value, so it appears below it, and it defaults to
        // the caption style.
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.caption,
            LocalContentColor provides MaterialTheme.colors.onBackground,
            content = label,
        )
    }
}
