package com.fenvetro.aurora.mobile.android.presentation.accounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.showShimmerCard
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

/**
 * Displays a shimmer loading placeholder while the accounts content is loading.
 *
 * **Loading Layout:**
 * ```
 * ┌─────────────────────────────────────┐
 * │ [Shimmer Header Card - 40dp height] │ ← Compact header placeholder
 * └─────────────────────────────────────┘
 *
 * ┌─────────────────────────────────────┐
 * │ [Shimmer Card - 200dp height]       │ ← Account card placeholder
 * └─────────────────────────────────────┘
 *
 * ┌─────────────────────────────────────┐
 * │ [Shimmer Card - 200dp height]       │ ← Account card placeholder
 * └─────────────────────────────────────┘
 *
 * ┌─────────────────────────────────────┐
 * │ [Shimmer Card - 200dp height]       │ ← Account card placeholder
 * └─────────────────────────────────────┘
 *
 * ┌─────────────────────────────────────┐
 * │ [Shimmer Card - 200dp height]       │ ← Account card placeholder
 * └─────────────────────────────────────┘
 * ```
 *
 * All placeholder cards share a single shimmer instance.
 *
 * @param modifier [Modifier] to be applied to the [LazyColumn] container.
 */
@Composable
fun ContentLoading(modifier: Modifier = Modifier) {
    // Created once and passed to every card, so all placeholders animate in step; a shimmer per
    // card would drift out of phase.
    val shimmer = rememberShimmer(ShimmerBounds.View)
    return run {
        // Keeps 12dp between the header and each card; the content padding adds 16dp at the sides
        // and 4dp at the top and bottom.
        val separator = Arrangement.spacedBy(12.dp)
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            verticalArrangement = separator,
        ) {
            item {
                showShimmerCard(
                    height = 40.dp,
                    brush = shimmer
                )
            }
            // Four fixed 200dp account placeholders follow the 40dp header card; the count does
            // not depend on how many accounts will load.
            items(4) {
                showShimmerCard(
                    height = 200.dp,
                    brush = shimmer
                )
            }
        }
    }
}
