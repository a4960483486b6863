/*
 * Produces navigation requests for one net position. It merges explicit openPositionDetails calls
 * with a net-position details request, built from the constructor's ids, that follows the
 * availability stream.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import app.core.PositionsSource
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class NetPositionDetailsStore(
    accountId: Int,
    code: String,
    instrumentSymbol: String,
    positionsObservables: PositionsSource
) : NetPositionDetailsActions {

    /**
     * Requests sent before getState is subscribed are dropped.
     */
    private val actionSubject = PublishSubject.create<NetPositionDetailsActions.PositionDetailsRequest>()

    /**
     * Every mapped request has the same fields whatever the Boolean, so data-class equality lets
     * distinctUntilChanged pass only the first one per subscription.
     */
    private val distinctState = positionsObservables.observeAvailability()
        .map { mapToEvent(accountId, code, instrumentSymbol, it) }
        .distinctUntilChanged()

    private val mergedState = Observable.merge(actionSubject, distinctState)

    override fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String) {
        actionSubject.onNext(
            NetPositionDetailsActions.PositionDetailsRequest.PositionDetails(
            accountId,
            code,
            instrumentSymbol
        ))
    }

    private fun mapToEvent(
        accountId: Int,
        code: String,
        instrumentSymbol: String,
        value: Boolean
    ): NetPositionDetailsActions.PositionDetailsRequest {
        return NetPositionDetailsActions.PositionDetailsRequest.NetPositionDetails(accountId, code, instrumentSymbol)
    }

    override fun getState(): Observable<NetPositionDetailsActions.PositionDetailsRequest> {
        return mergedState
    }
}
