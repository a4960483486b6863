package com.fenvetro.aurora.mobile.common.feature.positionssummary

import app.core.AggregatedPosition
import com.fenvetro.aurora.mobile.model.accounts.Account

/**
 * Bootstrap actions of the positions summary store.
 */
sealed interface PositionsSummaryAction {
    data object Load : PositionsSummaryAction
}

/**
 * Messages from the executor to the reducer: a new current account (the summary reloads), then
 * its aggregated positions.
 */
sealed interface PositionsSummaryMessage {
    data class AccountChanged(val account: Account) : PositionsSummaryMessage

    data class PositionsLoaded(val positions: List<AggregatedPosition>) : PositionsSummaryMessage
}

/**
 * Effect published when loading stopped for good on a malformed number.
 */
data object PositionsLoadStopped : PositionsSummaryContract.PositionsSummaryEffect

/**
 * Effect the positions summary widget answers with a snack bar (PositionsSummaryWidget); written from that caller.
 */
data object PositionsLoadedEvent : PositionsSummaryContract.PositionsSummaryEffect
