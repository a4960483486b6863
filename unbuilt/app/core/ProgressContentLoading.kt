/*
 * Shows a 32 dp circular progress indicator centred in a box that fills the space it is given.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ContentLoading(modifier: Modifier = Modifier) {
    // The box content is aligned TopStart, but the indicator overrides this with its own Center
    // alignment.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(32.dp),
            color = MaterialTheme.colors.getBackgroundColor(),
        )
    }
}
