/*
 * Draws a loading placeholder screen: a scaffold whose transparent top bar holds one shimmer bar,
 * and whose body stacks two shimmer cards and two shimmer fields. A single remembered shimmer is
 * passed as the brush to each placeholder.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.ShimmerField
import com.fenvetro.aurora.mobile.android.presentation.views.showShimmerCard

import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer

@Composable
fun ContentLoading(modifier: Modifier = Modifier) {
    // One shimmer shared by every placeholder so they animate in sync
    val shimmerFactory = rememberShimmer(ShimmerBounds.View)
    // The top bar has a transparent background and zero elevation, so only the shimmer field shows
    // there, with no bar colour or shadow.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            ) {
                // Padding comes before height, so the field is 40dp tall inside 6dp above and
                // below, 52dp in all.
                ShimmerField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .height(40.dp),
                    brush = shimmerFactory
                )
            }
        }
    ) {
        // Applying the scaffold's content padding keeps the column from starting under the top
        // bar.
        Column(
            modifier = Modifier.padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            showShimmerCard(
                height = 40.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                brush = shimmerFactory
            )
            // Unlike the first card, this one has no fillMaxWidth, so its width is left to
            // showShimmerCard.
            showShimmerCard(
                height = 240.dp,
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
                brush = shimmerFactory
            )
            // The 40dp height is measured inside the padding, so this field takes 60dp vertically,
            // including its 20dp top gap.
            ShimmerField(
                modifier = Modifier
                    .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                brush = shimmerFactory
            )
            ShimmerField(
                modifier = Modifier
                    .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 0.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                brush = shimmerFactory
            )
        }
    }
}
