/*
 * Draws a loading skeleton: a row of two title placeholders above four full-width 56dp boxes, all
 * under a placeholder background taken from the theme. The column's spacedBy(8dp) adds to the
 * row's own 8dp bottom padding, so the first box starts 16dp below the title row.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.placeholder.PlaceholderSizes

@Composable
internal fun LoadingContent(
    modifier: Modifier = Modifier
) {
    // Makes the theme's placeholder background the value of LocalPlaceholderBackground for
    // everything composed inside this block.
    CompositionLocalProvider(
        LocalPlaceholderBackground provides AppTheme.colors.getGeneral().getPlaceholderBackground()
    ) {
        Column(
            modifier = modifier.padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the two title placeholders to the row's opposite edges.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                drawPlaceholder(sizes = PlaceholderSizes.Title)
                drawPlaceholder(sizes = PlaceholderSizes.Title)
            }

            // Four boxes with 8dp gaps take 4 × 56 + 3 × 8 = 248dp, plus the column's 24dp bottom
            // padding.
            repeat(4) {
                drawPlaceholderBox(height = 56.dp, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
