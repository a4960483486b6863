/*
 * Lays out shortcut items in one horizontal row and gives each item the height of the tallest item
 * text. Content is composed twice: the first pass measures items and their text, and the second
 * pass provides that text height through LocalItemSpacing, forces every item to one common height,
 * and places the items left to right. Each item supplies its text through the shortcutsLayoutItem
 * modifier, which the first pass reads as parent data.
 */
package com.fenvetro.aurora.mobile.android.presentation.shortcuts_widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

@Composable
internal fun ShortcutsLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val widgetTokens = ShortcutsWidgetTokens

    // Density converts the Dp tokens to pixels, and toInt truncates any fraction.
    val itemSpacing = with(LocalDensity.current) { widgetTokens.itemSpacing.toPx().toInt() }
    val rowHeight = with(LocalDensity.current) { widgetTokens.rowHeight.toPx().toInt() }
    val textPadding = with(LocalDensity.current) { widgetTokens.itemTextHorizontalPadding.toPx().toInt() }

    // The measurer is remembered, so it survives recomposition.
    val textMeasurer = rememberTextMeasurer()
    val textStyle = widgetTokens.itemTextStyle

    SubcomposeLayout(modifier = modifier) { constraints ->
        val initialPlaceables = subcompose(ShortcutsLayoutSlot.Initial, content).map { it.measure(constraints) }

        // Tallest item text, measured against the width available inside each item.
        val actualItemHeight = initialPlaceables.mapNotNull { placeable ->
            placeable.parentData as? ShortcutsLayoutItemParentData
        }.map { it.itemText }.zip(initialPlaceables).map { (itemText, measured) ->
            textMeasurer.measure(
                text = itemText,
                style = textStyle,
                constraints = Constraints(maxWidth = measured.width - textPadding * 2),
            )
        }.maxOfOrNull { layoutResult ->
            layoutResult.size.height
        } ?: 0

        // The row is never shorter than rowHeight, and its height is 0 when there are no items.
        val maxItemHeight = initialPlaceables.maxOfOrNull { it.height }?.coerceAtLeast(rowHeight) ?: 0
        // first and last items do not have spacing.
        val totalItemWidth = initialPlaceables.sumOf { it.width } + itemSpacing * (initialPlaceables.size - 1)

        // A second slot key composes content again, now able to read the text height measured
        // above.
        val finalPlaceables = subcompose(ShortcutsLayoutSlot.Final) {
            CompositionLocalProvider(LocalItemSpacing provides actualItemHeight.toDp()) {
                content()
            }
        }.map {
            // Fixing both min and max height makes every item exactly maxItemHeight tall.
            it.measure(constraints.copy(minHeight = maxItemHeight, maxHeight = maxItemHeight))
        }

        layout(totalItemWidth.coerceAtLeast(0), maxItemHeight) {
            var offset = 0
            finalPlaceables.forEach { placeable ->
                placeable.placeRelative(offset, 0)
                // Using the example widths, items are placed at offsets 0, 108 and 236.
                offset += placeable.width + itemSpacing
            }
        }
    }
}

/**
 * Outside the second pass, LocalItemSpacing reads null.
 */
private fun defaultItemSpacing(): Dp? = null

internal val LocalItemSpacing: ProvidableCompositionLocal<Dp?> = compositionLocalOf { defaultItemSpacing() }

internal fun Modifier.shortcutsLayoutItem(
    itemText: String,
): Modifier = then(
    other = ShortcutsLayoutItemElement(
        itemText = itemText,
        inspectorInfo = if (isDebugInspectorInfoEnabled) {
            {
                // This block is built only while debug inspector info is enabled; otherwise
                // NoInspectorInfo is passed.
                name = "shortcutsLayoutItem"
                properties["itemText"] = itemText
            }
        } else {
            NoInspectorInfo
        },
    ),
)
