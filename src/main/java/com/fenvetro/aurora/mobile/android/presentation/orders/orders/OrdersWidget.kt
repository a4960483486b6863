package com.fenvetro.aurora.mobile.android.presentation.orders.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The portfolio's orders list: the view model's screen state shown by OrdersContent.
 */
@Composable
fun OrdersWidget(
    ordersViewModel: OrdersViewModel = hiltViewModel(),
) {
    val state by ordersViewModel.getState().collectAsState()
    OrdersContent(state = state, onAction = ordersViewModel.onAction)
}
