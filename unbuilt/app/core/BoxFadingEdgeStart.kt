/*
 * Two BoxScope overloads lay a box over the parent's full size and paint a strip at its start edge
 * that fades from fadeColor to transparent, so content under that edge appears to fade out. The
 * strip is always fadeWidth wide, but the point where the gradient ends moves with scrolling. One
 * overload takes that point from a ScrollState's pixel offset, the other from the first visible
 * item of a LazyListState. When the end point is zero or less, nothing is drawn.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.abs

@Composable
public fun BoxScope.BoxFadingEdgeStart(
    scrollState: ScrollState,
    fadeWidth: Dp,
    modifier: Modifier = Modifier,
    fadeColor: Color = MaterialTheme.colors.surface
) {
    // The fade width is converted to pixels so it can be compared directly with the scroll offset
    // and with the gradient coordinates.
    val fadeWidthPx: Float = with(LocalDensity.current) { fadeWidth.toPx() }
    Box(
        modifier = modifier.matchParentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val scrollValue: Int by rememberDerivedState { scrollState.value }
        // For example, a 32 px fade with a scroll of 16 px gives a factor of 0.5, so the gradient
        // ends at 16 px and the rest of the strip is transparent; any scroll of 32 px or more caps
        // the factor at 1.
        val factor: Float = (scrollValue / fadeWidthPx).coerceAtMost(1f)
        val brush: Brush = Brush.horizontalGradient(
            listOf(fadeColor, Color.Transparent),
            startX = 0f,
            endX = fadeWidthPx * factor
        )
        // At scroll 0 the end point is 0, so the strip is skipped entirely and no fade appears.
        if (fadeWidthPx * factor <= 0f) return@Box
        Box(
            modifier = Modifier
                .fillMaxHeight().width(fadeWidth).align(Alignment.CenterStart)
                .background(brush),
        )
    }
}

@Composable
public fun BoxScope.BoxFadingEdgeStart(
    lazyListState: LazyListState,
    fadeWidth: Dp,
    modifier: Modifier = Modifier,
    fadeColor: Color = MaterialTheme.colors.surface
) {
    // The pixel width here scales a fraction between 0 and 1, not a raw scroll offset.
    val fadeWidthPx: Float = with(LocalDensity.current) { fadeWidth.toPx() }
    Box(
        modifier = modifier.matchParentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Fade end in pixels: grows with how far the first visible item is scrolled past the viewport start.
        val fadeEnd: Float by rememberDerivedState {
            // Reading layoutInfo inside this block means the fade end is recomputed from the
            // list's current layout.
            val layoutInfo: LazyListLayoutInfo = lazyListState.layoutInfo
            // There is no fade when fewer than two items are visible or when the first item starts
            // exactly at the viewport start.
            val fraction: Float = if (layoutInfo.visibleItemsInfo.size < 2 || layoutInfo.visibleItemsInfo.first().offset == layoutInfo.viewportStartOffset) {
                0f
            } else if (layoutInfo.visibleItemsInfo.first().offset < layoutInfo.viewportStartOffset) {
                // The fraction is the part of the first item already scrolled past; for example, a
                // 100 px item at offset -40 gives 0.4.
                abs(layoutInfo.visibleItemsInfo.first().offset).toFloat() / layoutInfo.visibleItemsInfo.first().size
            } else {
                // A first item that starts after the viewport start gets the full fade.
                1f
            }
            // The fraction is capped at 1 so the gradient never ends beyond the strip width; for
            // example, 0.4 times a 32 px fade ends at 12.8 px.
            fraction.coerceAtMost(1f) * fadeWidthPx
        }
        val brush: Brush = Brush.horizontalGradient(
            listOf(fadeColor, Color.Transparent),
            startX = 0f,
            endX = fadeEnd
        )
        // A fade end of zero or less means the list sits at its start, so no strip is drawn.
        if (fadeEnd <= 0f) return@Box
        Box(
            modifier = Modifier
                .fillMaxHeight().width(fadeWidth).align(Alignment.CenterStart)
                .background(brush),
        )
    }
}
