/*
 * Contract between the net-position details screen and its flow: openPositionDetails asks for
 * navigation, and getState streams the requests that result.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import io.reactivex.Observable

interface NetPositionDetailsActions {

    fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String)

    fun getState(): Observable<PositionDetailsRequest>

    /**
     * Both requests carry the same ids and differ only in where they lead.
     */
    sealed class PositionDetailsRequest {
        data class PositionDetails(val accountId: Int, val code: String, val instrumentSymbol: String) : PositionDetailsRequest()

        data class NetPositionDetails(val accountId: Int, val code: String, val instrumentSymbol: String) : PositionDetailsRequest()
    }
}
