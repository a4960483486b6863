package com.fenvetro.aurora.mobile.android.presentation.positions.positions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The portfolio's positions list: the view model's screen state shown by PositionsContent.
 */
@Composable
fun PositionsWidget(
    positionsViewModel: PositionsViewModel = hiltViewModel(),
) {
    val state by positionsViewModel.getState().collectAsState()
    PositionsContent(state = state, onAction = positionsViewModel.onAction)
}
