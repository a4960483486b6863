/*
 * Draws a loading placeholder: an outer Box runs the shimmer animation, and an inner Box paints a
 * faint tint beneath it.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

@Composable
internal fun ShimmerField(
    modifier: Modifier = Modifier,
    brush: Shimmer = rememberShimmer(ShimmerBounds.View)
) {
    Box(modifier = modifier.shimmer(brush), contentAlignment = Alignment.TopStart) {
        // The placeholder has no content of its own. matchParentSize fills whatever size the
        // modifier gives the outer Box, tinted with onSurface at 10% alpha.
        Box(
            Modifier
                .matchParentSize()
                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f))
        )
    }
}
