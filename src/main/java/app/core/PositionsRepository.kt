/*
 * Serves as both the positions source and the quote service by handing itself out for each.
 * Availability comes from one client request for the positions config key. Position lists come
 * from the positions API, with each response element converted through PositionMappers.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO

class PositionsRepository(val client: ApiClient, val apiFactory: ApiFactory) : PositionsSource, QuoteService {
    /** The quote service the app's component hands out: this repository as its positions source. */
    fun defaultSnapshot(): QuoteService = this

    override fun positionsSource(): PositionsSource = this


    /**
     * The when is used as a value, so it must cover every result type; a new OrderSubmitResult
     * subtype needs a branch here.
     */
    override fun observeAvailability(): Observable<Boolean> = Observable.fromCallable { client.request(ConfigKeys.POSITIONS) }.map {
        when (it) {
            is OrderSubmitResult.OrderSubmitSuccess -> true
            is OrderSubmitResult.OrderSubmitFailure -> false
        }
    }

    /**
     * Each call gets the API from the factory again. The mapped list keeps the response's order,
     * and an empty response gives an empty list.
     */
    override fun observePositions(): Observable<List<Any>> =
        apiFactory.positionsApi().positions().createObservable().map(::mapPositions)

    override fun observeNetPositions(): Observable<List<Any>> =
        apiFactory.positionsApi().netPositions().createObservable().map(::mapAggregatedPositions)

    companion object {

        private fun mapPositions(positions: PositionResponseTO): List<Any> =
            positions.positions.map(PositionMappers::toPositionData)

        private fun mapAggregatedPositions(positions: AggregatedPositionsResponseTO): List<Any> =
            positions.aggregatedPositions.map(PositionMappers::toAggregatedPositionData)
    }
}
