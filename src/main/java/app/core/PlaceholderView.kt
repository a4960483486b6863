/*
 * Draws a skeleton placeholder block whose corner shape is picked from its height, clipped to that
 * shape and animated through placeholderAnimation. The first overload only turns PlaceholderSizes
 * into a width modifier and a height, then delegates to the second. A background color, if any,
 * comes from LocalPlaceholderBackground, which defaults to null.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.placeholder.placeholderAnimation
import com.fenvetro.aurora.mobile.android.presentation.views.placeholder.PlaceholderSizes

/**
 * Local placeholder background for [PlaceholderView]
 */
val LocalPlaceholderBackground = compositionLocalOf<Color?> { null }

/**
 * Placeholder view (skeleton screen).
 * It has rounded corners and height of [PlaceholderSizes.height]
 */
@Composable
fun PlaceholderView(
    sizes: PlaceholderSizes,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    alpha: Float = 0.7f
) {
    PlaceholderView(
        height = sizes.height,
        modifier = modifier.width(sizes.width),
        enabled = enabled,
        alpha = alpha
    )
}

@Composable
fun PlaceholderView(
    height: Dp,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    alpha: Float = 0.7f
) {
    // Corner shape by height: under 32.dp gives a circle shape, 32 up to but not including 56
    // gives 8.dp corners, 56 to 92 inclusive gives 12.dp, and anything above gives 16.dp. For
    // example, 40.dp gives 8.dp and 92.dp gives 12.dp.
    val shape = when {
        height < 32.dp -> CircleShape
        height >= 32.dp && height < 56.dp -> RoundedCornerShape(8.dp)
        height >= 56.dp && height <= 92.dp -> RoundedCornerShape(12.dp)
        else -> RoundedCornerShape(16.dp)
    }

    val backgroundColor = LocalPlaceholderBackground.current
    val modifierWithDimensions = modifier.requiredHeight(height)
    // Clipping before the animation keeps the animated drawing inside the chosen shape.
    val placeholderModifier = modifierWithDimensions
        .clip(shape)
        .placeholderAnimation(targetAlpha = alpha, animate = enabled)

    if (backgroundColor != null) {
        Box(modifier = placeholderModifier.background(backgroundColor))
    } else {
        Box(modifier = placeholderModifier)
    }
}
