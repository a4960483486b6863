/*
 * Draws fading edges over horizontally scrolling content, with one overload driven by a
 * ScrollState and one by a LazyListState. Both use composed to resolve the edge colour, then in
 * drawWithContent draw the content and lay two gradient rectangles over it: edge colour to
 * transparent on the left, transparent to edge colour on the right. Each edge's width grows from
 * zero up to the requested length as more content lies beyond that side, so an edge vanishes once
 * the content reaches it.
 */
package com.fenvetro.aurora.mobile.android.presentation.utils

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import kotlin.math.abs

fun Modifier.horizontalFadingEdge(
    scrollState: ScrollState,
    length: Dp,
    color: Color?
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "length"
        value = length
    }
) {
    // This is resolved in the composed block rather than the draw lambda, because
    // MaterialTheme.colors can only be read during composition; a null color falls back to the
    // surface colour.
    val edgeColor = color ?: MaterialTheme.colors.surface
    drawWithContent {
        val lengthPx = length.toPx()

        val scrollFromStart: Int by derivedStateOf { scrollState.value }
        val scrollFromEnd: Int by derivedStateOf { scrollState.maxValue - scrollState.value }

        // This equals the scroll distance capped at lengthPx. With lengthPx 32, a scroll of 10
        // gives 10 and a scroll of 100 gives 32; dividing the Int by the Float yields a Float.
        val calculatedLengthStart = lengthPx * (scrollFromStart / lengthPx).coerceAtMost(1f)

        val calculatedLengthEnd = lengthPx * (scrollFromEnd / lengthPx).coerceAtMost(1f)

        // The content is drawn first so both gradients paint over it.
        drawContent()

        drawRect(
            brush = Brush.horizontalGradient(
                listOf(edgeColor, Color.Transparent),
                startX = 0f,
                endX = calculatedLengthStart
            ),
            size = Size(calculatedLengthStart, size.height)
        )

        // No size is passed, so drawRect spans from topLeft to the bottom-right corner, giving a
        // strip calculatedLengthEnd wide.
        drawRect(
            brush = Brush.horizontalGradient(
                listOf(Color.Transparent, edgeColor),
                startX = size.width - calculatedLengthEnd,
                endX = size.width
            ),
            topLeft = Offset(size.width - calculatedLengthEnd, 0f)
        )
    }
}

fun Modifier.horizontalFadingEdge(
    lazyListState: LazyListState,
    length: Dp,
    color: Color?
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "length"
        value = length
    }
) {
    val edgeColor = color ?: MaterialTheme.colors.surface
    drawWithContent {
        val lengthPx = length.toPx()

        drawContent()

        // Fraction of the first visible item that is scrolled past the viewport start
        val calculatedLengthStart by derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo

            // There is no start fade when fewer than two items are visible or the first item sits
            // exactly at the viewport start. A first item that starts after the viewport start
            // gets the full length.
            val firstItemVisibilityRatio = if (layoutInfo.visibleItemsInfo.size < 2 ||
                layoutInfo.visibleItemsInfo.first().offset == layoutInfo.viewportStartOffset
            ) {
                0f
            } else if (layoutInfo.visibleItemsInfo.first().offset < layoutInfo.viewportStartOffset) {
                val firstItem = layoutInfo.visibleItemsInfo.first()
                // Example: offset -30 and size 60 give 0.5, so with lengthPx 32 the fade is 16
                // pixels wide.
                abs(firstItem.offset).toFloat() / firstItem.size
            } else {
                1f
            }
            firstItemVisibilityRatio.coerceAtMost(1f) * lengthPx
        }

        // Fraction of the last visible item that is still visible before the viewport end
        val calculatedLengthEnd by derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo

            val lastItemVisibilityRatio = if (layoutInfo.visibleItemsInfo.size < 2 ||
                layoutInfo.visibleItemsInfo.last().let { it.offset + it.size } == layoutInfo.viewportEndOffset
            ) {
                0f
            } else if (layoutInfo.visibleItemsInfo.last().let { it.offset + it.size } > layoutInfo.viewportEndOffset) {
                val lastItem = layoutInfo.visibleItemsInfo.last()
                (layoutInfo.viewportEndOffset - lastItem.offset).toFloat() / lastItem.size
            } else {
                1f
            }
            lastItemVisibilityRatio.coerceAtMost(1f) * lengthPx
        }

        drawRect(
            brush = Brush.horizontalGradient(
                listOf(edgeColor, Color.Transparent),
                startX = 0f,
                endX = calculatedLengthStart
            ),
            size = Size(calculatedLengthStart, size.height)
        )

        drawRect(
            brush = Brush.horizontalGradient(
                listOf(Color.Transparent, edgeColor),
                startX = size.width - calculatedLengthEnd,
                endX = size.width
            ),
            topLeft = Offset(size.width - calculatedLengthEnd, 0f)
        )
    }
}
