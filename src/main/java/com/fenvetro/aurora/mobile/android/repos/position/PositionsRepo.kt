/*
 * Gives callers position data as flows and sends close requests. Each read of aggregatedPositions
 * or positions calls the API stream again and wraps it in a new flow, so two reads give two
 * separate flows. Each flow maps every server response to app models and sorts them before
 * emitting. The close calls build request objects from app models and suspend in awaitResponse.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO

import app.core.PositionsApi
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountKeyTO

import kotlinx.coroutines.flow.Flow

/**
 * Wraps PositionsApi streams as Flows of sorted app models and sends close requests to it.
 */
class PositionsRepo(private val positionsApi: PositionsApi) {
    /**
     * Aggregated positions, sorted by instrument symbol
     */
    val aggregatedPositions: Flow<List<AggregatedPositionData>>
        get() = AggregatedPositionsFlow(positionsApi.netPositions().toFlow())

    /**
     * Position list without aggregation, latest change first
     */
    val positions: Flow<List<PositionData>>
        get() = PositionsFlow(positionsApi.positions().toFlow())

    /**
     * Closes one position, identified by its account key, instrument symbol and code.
     */
    suspend fun closePosition(position: PositionData) {
        with(position) {
            // Inside with(position), accountKey, instrument and code are read from the given
            // position; the call suspends until awaitResponse returns.
            positionsApi.close().awaitResponse(
                ClosePositionRequestTO(
                    accountKey.toAccountKeyTO(),
                    instrument.symbol,
                    code,
                )
            )
        }
    }

    /**
     * Sends a single close-all request that carries only the given account key, converted to its
     * transport form.
     */
    suspend fun closeAllPositions(key: AccountKey) {
        positionsApi.closeAll().awaitResponse(CloseAllPositionRequestTO(key.toAccountKeyTO()))
    }
}
