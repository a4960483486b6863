/*
 * Draws a fixed column of shimmer placeholder rows. Each row holds a 40dp square box beside a
 * 40dp-high box that stretches across the rest of the row.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shimmering placeholder rows shown while the content is loading
@Composable
internal fun ShimmerRowsContentLoading(modifier: Modifier=Modifier) {
    // One shimmer, remembered across recompositions and bounded to the window, is passed to all
    // twenty boxes.
    val shimmerInstance = rememberShimmer(shimmerBounds=ShimmerBounds.Window)
    Column(modifier = modifier) {
        // The row count is fixed at ten, whatever the available height.
        val n = 10
        repeat(n) {
            // padding(16, 20, 16) sets start, top and end, so bottom padding stays zero. The 8dp
            // spacing separates the square from the fillMaxWidth box, which takes the width left
            // after the square.
            Row(
                horizontalArrangement=Arrangement.spacedBy(8.dp),
                modifier=Modifier.padding(16.dp, 20.dp, 16.dp),
                verticalAlignment=Alignment.Top,
                content={
                    ShimmerBox(
                        Modifier
                            .width(40.dp)
                            .height(40.dp),
                        shimmerInstance
                    )
                    ShimmerBox(
                        Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        shimmerInstance
                    )
                }
            )
        }
    }
}
