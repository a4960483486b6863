/*
 * Renders a generic single-choice list inside a Surface: a clickable header row with an arrow
 * icon, a divider, then one row per option. Each option row compares itself to `selected` with
 * `==`, so a matching row gets the `chosen` colour, animated, and an animated check mark. An item
 * click runs `onItemClick` and then, when `isExpanded` is true, `onCollapse`. The `String`
 * overload wraps its text in `AnnotatedString` and delegates to the main overload.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import app.core.AuroraOptionSelectorColors
import app.core.AuroraOptionSelectorColorsDefaults
import app.core.AuroraOptionSelectorTypography
import app.core.AuroraOptionSelectorTypographyDefaults

/**
 * Main overload; `selected` null means no row is highlighted, unless an option itself equals null,
 * and an empty `options` list shows only the header and divider.
 */
@Composable
fun <T> AuroraOptionSelector(
    header: AnnotatedString,
    options: List<T>,
    optionName: @Composable (T) -> AnnotatedString,
    modifier: Modifier = Modifier,
    selected: T? = null,
    isExpanded: Boolean = true,
    colors: AuroraOptionSelectorColors = AuroraOptionSelectorColorsDefaults.colors(),
    typography: AuroraOptionSelectorTypography = AuroraOptionSelectorTypographyDefaults.typography(),
    onItemClick: (T) -> Unit,
    onCollapse: () -> Unit
) {
    Surface(modifier = modifier) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Tapping the header anywhere, or its arrow, calls `onCollapse` directly, without
            // touching the selection.
            AuroraOptionSelectorHead(
                string = header,
                colors = colors,
                typography = typography,
                onClick = onCollapse
            )
            Divider(color = colors.divider)
            // Rows follow list order; duplicate options that equal `selected` are all highlighted.
            // Example: options A, B, C with `selected` = B highlights only B.
            options.forEach { option ->
                val selectedItem = option == selected
                // Collapses the selector after a pick when requested
                val onClick = remember(onItemClick, isExpanded, onCollapse) {
                    { item: T ->
                        onItemClick(item)
                        // The item callback runs first, so with `isExpanded` true, tapping C calls
                        // `onItemClick(C)` and then `onCollapse()`. With `isExpanded` false, only
                        // `onItemClick` runs.
                        if (isExpanded) onCollapse()
                    }
                }
                AuroraOptionSelectorItem(
                    option = option,
                    selected = selectedItem,
                    optionName = optionName,
                    colors = colors,
                    typography = typography,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Plain-text overload; `optionName` defaults to `toString()`, and this overload has no
 * `isExpanded` parameter.
 */
@Composable
fun <T> AuroraOptionSelector(
    header: String,
    options: List<T>,
    modifier: Modifier = Modifier,
    optionName: @Composable (T) -> String = { it.toString() },
    selected: T? = null,
    colors: AuroraOptionSelectorColors = AuroraOptionSelectorColorsDefaults.colors(),
    typography: AuroraOptionSelectorTypography = AuroraOptionSelectorTypographyDefaults.typography(),
    onItemClick: (T) -> Unit,
    onCollapse: () -> Unit
) {
    // `isExpanded` is not passed, so it takes its default of true and every item pick also calls
    // `onCollapse`.
    AuroraOptionSelector(
        header = AnnotatedString(header),
        options = options,
        optionName = { AnnotatedString(optionName(it)) },
        modifier = modifier,
        selected = selected,
        colors = colors,
        typography = typography,
        onItemClick = onItemClick,
        onCollapse = onCollapse
    )
}

@Composable
private fun AuroraOptionSelectorHead(
    string: AnnotatedString,
    modifier: Modifier = Modifier,
    colors: AuroraOptionSelectorColors,
    typography: AuroraOptionSelectorTypography,
    onClick: () -> Unit
) {
    // The click handler is applied before the padding, so the padded area is also clickable;
    // `fillMaxWidth` after the padding keeps the row at full width.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(start = 32.dp, end = 22.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the text take all width left over after the icon button, pushing the
        // arrow to the end.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 18.dp),
            text = string,
            color = colors.header,
            style = typography.headerStyle
        )
        IconButton(onClick = onClick) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_header_keyboard_arrow_up_24dp),
                contentDescription = null,
                tint = colors.icon
            )
        }
    }
}

/**
 * Both the text and the check icon use the animated colour, so they change together.
 */
@Composable
private fun <T> AuroraOptionSelectorItem(
    option: T,
    selected: Boolean,
    optionName: @Composable (T) -> AnnotatedString,
    modifier: Modifier = Modifier,
    colors: AuroraOptionSelectorColors,
    typography: AuroraOptionSelectorTypography,
    onClick: (T) -> Unit
) {
    // Switching between `option` and `chosen` is animated instead of jumping whenever `selected`
    // flips.
    val color by animateColorAsState(if (selected) colors.chosen else colors.option)
    // Here `clickable` comes before the padding, as in the header, so the whole padded row
    // responds to taps and passes its own `option` back.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick(option) })
            .padding(start = 32.dp, end = 22.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 18.dp),
            text = optionName(option),
            color = color,
            style = typography.itemStyle
        )
        // The check icon animates in and out with the selection; while hidden it takes no width,
        // so the text's weighted width grows.
        AnimatedVisibility(visible = selected) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = Modifier
                    .padding(12.dp),
                tint = color
            )
        }
    }
}
