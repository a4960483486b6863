/*
 * Draws a shimmering placeholder for the account toolbar: two blank badges side by side above a
 * blank title-sized bar. One shimmer instance is shared by all three, so they animate in step.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenvetro.aurora.mobile.android.presentation.views.bages.Badge
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

@Composable
fun AccountToolbarLoading(
    modifier: Modifier = Modifier
) {
    // Window bounds measure the shimmer sweep against the whole window, giving all three
    // placeholders one common highlight.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    ConstraintLayout(modifier = modifier) {
        val (personBadge, currencyBadge, accountName) = createRefs()

        // Derived from onSurface at 10% opacity, so the tint follows the theme's content color.
        val placeholderColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)

        // Space-only text gives the badge its size without showing visible characters.
        Badge(
            text = "     ",
            modifier = Modifier
                .constrainAs(personBadge) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    // The 6 dp margin here sets the gap above the name bar.
                    bottom.linkTo(accountName.top, 6.dp)
                }
                .shimmer(shimmer),
            backgroundColor = placeholderColor
        )

        Badge(
            text = "     ",
            modifier = Modifier
                .constrainAs(currencyBadge) {
                    // Placed 6 dp to the right of the person badge.
                    start.linkTo(personBadge.end, 6.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(accountName.top, 6.dp)
                }
                .shimmer(shimmer),
            backgroundColor = placeholderColor
        )

        // The 23 spaces in h6 style set the bar's width and height.
        Text(
            text = "                       ",
            modifier = Modifier
                .shimmer(shimmer)
                .background(placeholderColor, MaterialTheme.shapes.small)
                .constrainAs(accountName) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(personBadge.bottom)
                },
            style = MaterialTheme.typography.h6
        )
    }
}
