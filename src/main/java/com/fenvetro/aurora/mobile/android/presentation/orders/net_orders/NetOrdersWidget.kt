package com.fenvetro.aurora.mobile.android.presentation.orders.net_orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.ExpandableToggle

/**
 * The portfolio's aggregated orders list; the top bar's expand toggle is owned by the caller.
 */
@Composable
internal fun NetOrdersWidget(
    netOrdersViewModel: NetOrdersViewModel = hiltViewModel(),
    totalToggle: ExpandableToggle,
) {
    val state by netOrdersViewModel.getState().collectAsState()
    NetOrdersContent(state = state, expandableToggle = totalToggle, onAction = netOrdersViewModel.onAction)
}
