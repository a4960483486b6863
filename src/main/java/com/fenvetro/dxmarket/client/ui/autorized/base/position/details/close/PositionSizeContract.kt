/*
 * Declares the contract for a position-size input: a stream of its text together with its input
 * options, and a method that sets the text.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import io.reactivex.Observable

interface PositionSizeContract {

    fun getState(): Observable<State>
    fun updatePositionSize(value: String)

    data class State(val positionSize: String, val options: PositionSizeOptions)

    data class PositionSizeOptions(
        val lotSize: CharSequence,
        val inputType: Int,
        val hint: CharSequence,
        val hintColor: Int
    )
}
