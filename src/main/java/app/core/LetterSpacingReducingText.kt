/*
 * Shows one line of text and, when its measured width exceeds the available width, gives it
 * negative letter spacing so that it fits. BoxWithConstraints supplies the maximum width, and a
 * text measurer measures the text with the unchanged style. The adjusted style is computed during
 * composition and passed to Text. With the default infinite maxSpacing, the spacing is found by
 * remeasuring in a loop; with a finite maxSpacing, it is applied once from the overflow ratio.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LetterSpacingReducingText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxSpacing: Float = Float.POSITIVE_INFINITY,
    unbounded: Boolean = false,
    alignment: Alignment = Alignment.CenterStart
) {
    BoxWithConstraints(modifier) {
        val density = LocalDensity.current
        val maxWidthPx = with(density) { maxWidth.toPx() }
        val measurer = rememberTextMeasurer()
        val align = when (alignment) {
            in listOf(Alignment.CenterStart, Alignment.TopStart, Alignment.BottomStart) -> TextAlign.Center
            in listOf(Alignment.CenterEnd, Alignment.TopEnd, Alignment.BottomEnd) -> TextAlign.End
            else -> TextAlign.Start
        }

        fun Float.pxToSp() = with(density) { toSp() }

        // Turns the overflow ratio into a pixel spacing that is zero or below. For example, width
        // 300 against a maximum of 200 gives scale 0.5, so multiplier 2 yields -1 px. Text that
        // already fits gives scale 0 and no change.
        fun calculateLetterSpacing(width: Int, maxWidthPx: Float, multiplier: Float): Float {
            val scale = (width / maxWidthPx).coerceAtLeast(1f) - 1f
            return -scale * multiplier
        }

        fun calculateStyle(): TextStyle {
            // Without a finite, positive width there is nothing to fit against, so the style is
            // returned unchanged.
            if (maxWidth == Dp.Infinity || maxWidth <= 0.dp) return style
            val width = measurer.measure(text, style).size.width
            val letterSpacingPx = if (maxSpacing == Float.POSITIVE_INFINITY) {
                // Find the letter spacing that fits.
                var letterSpacing = 0f
                var multiplier = 0f
                var currentWidth = width
                // Each pass raises the multiplier by 0.5 and remeasures with the new spacing,
                // stopping once the width fits. Text that already fits never enters the loop and
                // keeps zero spacing.
                while (currentWidth > maxWidthPx) {
                    multiplier += 0.5f
                    letterSpacing = calculateLetterSpacing(width, maxWidthPx, multiplier)
                    currentWidth = measurer.measure(text, style.copy(letterSpacing = letterSpacing.pxToSp())).size.width
                }
                letterSpacing
            } else {
                // Always apply maxSpacing and don't check if it actually fits.
                calculateLetterSpacing(width, maxWidthPx, maxSpacing)
            }
            // The spacing is worked out in pixels and converted to sp here for TextStyle.
            return style.copy(letterSpacing = letterSpacingPx.pxToSp())
        }

        Box(Modifier.wrapContentSize(unbounded = unbounded), contentAlignment = alignment) {
            Text(
                text = text,
                color = color,
                textAlign = align,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1,
                style = calculateStyle()
            )
        }
    }
}
