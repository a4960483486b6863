/*
 * Defines the orders-summary store's public surface: intents from the view, the effects it emits,
 * and a count state whose EMPTY value starts at zero.
 */
package com.fenvetro.aurora.mobile.common.feature.orderssummary

import com.arkivanov.mvikotlin.core.store.Store
import app.core.UiState

interface OrdersSummaryContract : Store<
    OrdersSummaryContract.OrdersSummaryIntent,
    UiState,
    OrdersSummaryContract.OrdersSummaryEffect,
    > {
    sealed class OrdersSummaryIntent {
        data object Click : OrdersSummaryIntent()

        data object OnTapOpenWatchlists : OrdersSummaryIntent()
    }

    /**
     * This interface is not sealed, so types declared outside it, such as Network, can also be
     * emitted as effects.
     */
    interface OrdersSummaryEffect {
        sealed interface OrdersSummaryLabel : OrdersSummaryEffect {
            data object OpenOrders : OrdersSummaryLabel

            data object ShowWatchlists : OrdersSummaryLabel
        }
    }

    data class OpenOrdersCountState(
        val openOrdersCount: Long,
    ) {
        companion object {
            val EMPTY = OpenOrdersCountState(openOrdersCount = 0L)
        }
    }
}
