/*
 * Draws a card-shaped loading placeholder of a fixed height that fills the available width and is
 * animated by a shimmer. The caller's modifier goes on an outer Box, and the Card supplies
 * elevation. An inner Box sets the size and applies the shimmer, and a translucent overlay gives
 * that box a visible fill for the shimmer to pass over.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

@Composable
fun showShimmerCard(
    height: Dp,
    modifier: Modifier = Modifier,
    brush: Shimmer = rememberShimmer(ShimmerBounds.View),
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Card(
            elevation = 10.dp,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .shimmer(brush),
            ) {
                // matchParentSize takes the size already fixed by the parent's width and height
                // and adds none of its own. The 10% onSurface tint is the only visible content of
                // the placeholder.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f))
                )
            }
        }
    }
}
