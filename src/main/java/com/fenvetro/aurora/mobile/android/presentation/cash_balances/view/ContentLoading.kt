/*
 * Renders the loading state as a 400 dp shimmer card. The shimmer is remembered so it survives
 * recomposition.
 */
package com.fenvetro.aurora.mobile.android.presentation.cash_balances.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.showShimmerCard
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

@Composable
fun ContentLoading(
    modifier: Modifier = Modifier,
) {
    // ShimmerBounds.View confines the shimmer animation to this view's own bounds.
    val shimmer = rememberShimmer(ShimmerBounds.View)
    showShimmerCard(400.dp, modifier, shimmer)
}
