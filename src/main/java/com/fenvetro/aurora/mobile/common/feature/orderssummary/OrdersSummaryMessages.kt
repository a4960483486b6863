package com.fenvetro.aurora.mobile.common.feature.orderssummary

import app.core.OrderGroup
import com.fenvetro.aurora.mobile.model.accounts.Account

/**
 * Bootstrap actions of the orders summary store.
 */
internal sealed interface HighlightPart {
    data object Load : HighlightPart
}

/**
 * Messages from the executor to the reducer.
 */
internal sealed interface AllWatchlistsStateProvider {
    data class AccountSelected(val account: Account) : AllWatchlistsStateProvider

    data class OpenOrdersLoaded(val orders: List<OrderGroup>) : AllWatchlistsStateProvider
}
