/*
 * Draws a fade strip at the end edge of a scrolling container, layered inside its parent Box. One
 * overload reads a ScrollState and the other a LazyListState. Each turns scroll progress into a
 * fade width in pixels, capped at fadeWidth. It then paints a transparent-to-color horizontal
 * gradient across that width in a full-height strip aligned to the center end. When the computed
 * width is zero, no strip is drawn.
 */
package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun BoxScope.BoxFadingEdgeEnd(
    scrollState: ScrollState,
    fadeWidth: Dp,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface
) {
    val fadeSize = with(LocalDensity.current) {
        val fadeWidthPx = fadeWidth.toPx()
        val remainingScroll by rememberDerivedStateOf { scrollState.maxValue - scrollState.value }

        // The fade shrinks once fewer than fadeWidth pixels of scroll remain: with fadeWidthPx 48
        // and remainingScroll 12, the result is 48 * 0.25 = 12px. At 100 remaining, the ratio is
        // capped at 1, giving 48px.
        fadeWidthPx * (remainingScroll / fadeWidthPx).coerceAtMost(1f)
    }

    val brush = Brush.horizontalGradient(
        colors = listOf(Color.Transparent, color),
        startX = 0f,
        endX = fadeSize
    )

    // matchParentSize sizes this overlay to the parent Box after the other children are measured,
    // so the overlay never changes the parent's size.
    Box(modifier.matchParentSize(), contentAlignment = Alignment.TopStart) {
        // At the end of the content fadeSize is 0, so the strip is skipped rather than laid out
        // with zero width.
        if (fadeSize > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(LocalDensity.current.run { fadeSize.toDp() })
                    .align(Alignment.CenterEnd)
                    .background(brush)
            )
        }
    }
}

@Composable
fun BoxScope.BoxFadingEdgeEnd(
    lazyListState: LazyListState,
    fadeWidth: Dp,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface
) {
    val fadeSize by with(LocalDensity.current) {
        val fadeWidthPx = fadeWidth.toPx()

        rememberDerivedStateOf {
            val layoutInfo = lazyListState.layoutInfo

            layoutInfo
                .visibleItemsInfo
                .let {
                    // no or single visible item are not scrollable (so no fade needed)
                    if (it.size < 2) 0f
                    // last item is cut off by the viewport end (fade by its visible fraction)
                    else if (it.last().offset + it.last().size > layoutInfo.viewportEndOffset) {
                        val item = it.last()

                        (layoutInfo.viewportEndOffset - item.offset) / item.size.toFloat()
                    }
                    // last item ends exactly at the viewport end (no fade needed)
                    else if (it.last().offset + it.last().size == layoutInfo.viewportEndOffset) {
                        0f
                    }
                    // else default to max fade
                    else {
                        1f
                    }
                }
                .let { fadeWidthPx * it.coerceAtMost(1f) }
        }
    }

    val brush = Brush.horizontalGradient(
        colors = listOf(Color.Transparent, color),
        startX = 0f,
        endX = fadeSize
    )

    Box(modifier.matchParentSize(), contentAlignment = Alignment.TopStart) {
        if (fadeSize > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(LocalDensity.current.run { fadeSize.toDp() })
                    .align(Alignment.CenterEnd)
                    .background(brush)
            )
        }
    }
}
