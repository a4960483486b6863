/*
 * Builds a scaffold's scrollable body: a full-size lazy column, inset by the scaffold padding and
 * driven by the caller's list state. It emits one row per string, each drawn through
 * LazyItemContentLambda.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ToolbarBodyLambda(
    private val state: LazyListState,
    private val items: List<String>,
) {
    @Composable
    operator fun invoke(scaffoldPadding: PaddingValues) {
        LazyColumn(
            modifier = Modifier.padding(scaffoldPadding).fillMaxSize(),
            state = state,
            content = addItems(items),
        )
    }

    /**
     * items(list.size) passes indices 0 until size, so every row index is valid for the same list
     * handed to each row. An empty list gives no rows.
     */
    private fun addItems(list: List<String>): LazyListScope.() -> Unit =
        { items(list.size) { index -> with(LazyItemContentLambda(list)) { invoke(index) } } }
}
