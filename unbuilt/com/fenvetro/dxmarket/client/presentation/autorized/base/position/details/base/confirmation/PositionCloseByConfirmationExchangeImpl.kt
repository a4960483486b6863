/*
 * Turns a stream of close-by responses into dialog State, reading only the first response because
 * of take(1). The State holds response.targetPosition plus the entry in response.positions whose
 * code equals dataHolder.targetPositionId(). When no entry matches, PositionTO.EMPTY is used
 * instead. confirm only runs the injected closeBy callback.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.base.confirmation

import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO
import q.DataStream
import q.PositionCloseByDataHolder

internal class PositionCloseByConfirmationExchangeImpl(
  private val dataHolder: PositionCloseByDataHolder,
  data: DataStream<PositionCloseByResponseTO>,
  private val closeBy: () -> Unit
) : PositionCloseByConfirmationExchange {

  override val state: DataStream<PositionCloseByConfirmationDialog.State> = data
    .take(1)
    .map { toState(it) }

  override fun confirm() {
    closeBy()
  }

  private fun toState(response: PositionCloseByResponseTO) = PositionCloseByConfirmationDialog.State(
    response.targetPosition,
    response.positions.firstOrNull { it.code == dataHolder.targetPositionId() }
      ?: PositionTO.EMPTY
  )
}
