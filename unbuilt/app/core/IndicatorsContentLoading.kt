/*
 * Shows a loading placeholder list in which one remembered loading state drives a short indicator
 * followed by four tall ones, inside a padded, evenly spaced LazyColumn.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ContentLoading(
    modifier: Modifier = Modifier
) {
    val loadingState = rememberLoadingState(LoadingStyles.Default)
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp, 4.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) { addLoadingItems(loadingState) }
}

/**
 * Adds five items to any lazy list and passes each the same loadingState; the first is 40 dp high
 * and the other four are 200 dp.
 */
fun LazyListScope.addLoadingItems(loadingState: LoadingState) {
    item {
        LoadingIndicator(
            40.dp,
            loadingState = loadingState
        )
    }

    items(4) {
        LoadingIndicator(
            200.dp,
            loadingState = loadingState
        )
    }
}
