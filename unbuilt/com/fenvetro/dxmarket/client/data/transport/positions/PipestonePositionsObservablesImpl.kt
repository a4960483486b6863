/*
 * Exposes positions as three reactive streams: a loaded flag taken from the client's POSITIONS
 * feed state, and two lists fetched through the positions API. One list holds single positions and
 * the other net positions, each entry converted by its mapper into the app's data types.
 */
package com.fenvetro.dxmarket.client.data.transport.positions

import com.fenvetro.dxmarket.client.common.extensions.FeedState
import com.fenvetro.dxmarket.client.common.extensions.asObservable
import shared.AggregatedPositionMapper
import shared.ApiFactory
import shared.FeedKey
import shared.PipestoneClient
import shared.PositionMapper
import shared.RxStream
import shared.toObservable

class PipestonePositionsObservablesImpl(
    private val client: PipestoneClient,
    private val apiFactory: ApiFactory
) : PositionsObservables {

    /**
     * Emits true only for FeedState.Success; any other feed state becomes false.
     */
    override fun positionsLoaded(): RxStream<Boolean> = {
        client.getFeed(FeedKey.POSITIONS)
    }.asObservable()
        .map { it is FeedState.Success }

    override fun positions(): RxStream<List<PositionData>> = apiFactory.positionsApi()
        .positions()
        .toObservable()
        .map { positionsResponse ->
            positionsResponse.getPositions().map { PositionMapper.toPositionData(it) }
        }

    /**
     * Calls netPositions rather than positions, so each emitted list holds aggregated entries
     * instead of per-position ones.
     */
    override fun aggregatedData(): RxStream<List<AggregatedPositionData>> =
        apiFactory.positionsApi()
            .netPositions()
            .toObservable()
            .map { aggregatedResponse ->
                aggregatedResponse.getAggregatedPositions().map {
                    AggregatedPositionMapper.toAggregatedData(it)
                }
            }
}
