/*
 * Draws a loading skeleton of two placeholder blocks, a title-sized one above a full-width 48dp
 * bar, stacked with 16dp gaps.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.placeholder.PlaceholderSizes

@Composable
fun OrdersSummaryLoading(modifier: Modifier = Modifier) {
    // The common i150 color is provided as the placeholder background only inside this scope, so
    // both placeholders below see it.
    CompositionLocalProvider(LocalPlaceholderBackground provides AppThemeTokens.colors.common.i150) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            PlaceholderView(PlaceholderSizes.Title)
            PlaceholderView(48.dp, Modifier.fillMaxWidth())
        }
    }
}
