/*
 * Turns close-by responses into dialog state by pairing each response's target position with the
 * listed position whose code equals the note in PositionDetailsState. confirm only runs the
 * closeBy callback given by the caller.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import io.reactivex.Observable
import app.core.PositionDetailsState
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO

class PositionCloseByConfirmation(
    private val dataHolder: PositionDetailsState,
    data: Observable<PositionCloseByResponseTO>,
    private val closeBy: () -> Unit
) : PositionDetailsConfirmation {

    /**
     * The first emission of data is dropped, so state only emits for the responses that follow it.
     */
    override val state =
        data.skip(1).map { response -> createState(response) }

    fun createState(response: PositionCloseByResponseTO): PositionCloseByConfirmationDialog.State {
        val position = response.targetPosition
        val closeByPosition =
            response.positions.map { it as PositionTO }.find { it.code == dataHolder.getNote() } ?: PositionTO.INSTANCE

        return PositionCloseByConfirmationDialog.State(position, closeByPosition)
    }

    override fun confirm() {
        closeBy()
    }

}
