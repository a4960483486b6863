/*
 * Wires a preview. One remembered list state both scrolls the body and yields a scrolled State
 * that the top bar reads.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.toolbar

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

import app.core.TextSource
import app.core.isListScrolledState

internal object ToolbarPreviewLambda {
    @Composable
    operator fun invoke() {
        val state = rememberLazyListState()
        val isScrolled = state.isListScrolledState()
        // Sample rows shown below the toolbar
        val items = (0..20).map { TextSource(3) }

        // The scaffold's content padding is handed to the body, which applies it to the column.
        Scaffold(
            topBar = { ToolbarTopBarLambda(isScrolled)() },
            content = { ToolbarBodyLambda(state, items)(it) }
        )
    }
}
