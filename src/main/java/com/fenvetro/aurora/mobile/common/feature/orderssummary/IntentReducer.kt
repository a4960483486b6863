/*
 * Turns store messages into screen state. Choosing an account puts the screen back into loading. A
 * loaded order list becomes an open-orders count.
 */
package com.fenvetro.aurora.mobile.common.feature.orderssummary

import com.arkivanov.mvikotlin.core.store.Reducer
import app.core.UiState
import app.core.transformData

internal class IntentReducer : Reducer<UiState, AllWatchlistsStateProvider> {
    override fun UiState.reduce(msg: AllWatchlistsStateProvider): UiState {
        return when (msg) {
            is AllWatchlistsStateProvider.AccountSelected -> UiState.Loading
            is AllWatchlistsStateProvider.OpenOrdersLoaded -> this.transformData(OrdersSummaryContract.OpenOrdersCountState.EMPTY) {
                // This inner call resolves to the private two-argument overload below, with this
                // as the current count state. EMPTY is the starting value passed to transformData.
                transformData(
                    msg,
                    this
                )
            }
        }
    }

    /**
     * Only the count changes. For example, three orders give openOrdersCount 3, and an empty list
     * gives 0.
     */
    private fun transformData(
        intent: AllWatchlistsStateProvider.OpenOrdersLoaded,
        data: OrdersSummaryContract.OpenOrdersCountState
    ): OrdersSummaryContract.OpenOrdersCountState =
        data.copy(openOrdersCount = intent.orders.size.toLong())
}
