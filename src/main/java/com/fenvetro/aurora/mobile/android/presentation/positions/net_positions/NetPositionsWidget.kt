/*
 * Connects a NetPositionsViewModel, obtained through Hilt by default, to NetPositionsContent. The
 * view-model state is collected as Compose state, so each new value recomposes the content, and
 * the view-model's onAction handler receives every user action.
 */
package com.fenvetro.aurora.mobile.android.presentation.positions.net_positions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.ExpandableToggle

@Composable
fun NetPositionsWidget(
    expandableListState: ExpandableToggle,
    expanded: Boolean,
    model: NetPositionsViewModel = hiltViewModel(),
) {
    val state by model.getState().collectAsState()
    NetPositionsContent(
        state = state,
        expandableListState = expandableListState,
        expanded = expanded,
        onAction = model.onAction
    )
}
