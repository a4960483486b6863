/*
 * Renders one lazy-list row as padded, full-width text. The string is looked up by index in the
 * list given at construction.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LazyItemContentLambda(
    private val items: List<String>,
) {
    @Composable
    fun LazyItemScope.invoke(
        item: Int,
    ) {
        // Index must lie in 0 until items.size, or the lookup throws.
        Text(
            text = items[item],
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).fillMaxWidth(),
        )
    }
}
