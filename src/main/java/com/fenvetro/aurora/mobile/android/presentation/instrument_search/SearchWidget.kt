/*
 * Connects a SearchViewModel to the UI by collecting its state as Compose state, so every new
 * state recomposes SearchContent, which gets the model's onAction callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

@Composable
fun SearchWidget(
    vm: SearchViewModel,
    modifier: Modifier = Modifier
) {
    val state by vm.getState().collectAsState()
    SearchContent(
        state,
        vm.onAction,
        modifier
    )
}
