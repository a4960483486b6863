/*
 * Turns each protection snapshot into a LossProfitState for the detail view. Stop loss and take
 * profit go through the same steps. An order equal to EMPTY becomes a hidden line. Otherwise it
 * becomes a visible line whose pips come from the order's price at the instrument's precision and
 * whose text is the ProtectionCalculator result for the order's offset, converted to a string.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base

import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.pipestone.common.api.Decimal
import q.EventStream
import q.LossProfitState
import q.PipsFormatter
import q.PipsValue
import q.ProtectionCalculator
import q.ProtectionExchange

internal class DetailsProtectionExchangeImpl(private val protectionStateContent: EventStream<DetailsProtectionView.ProtectionStateContent>) :
    ProtectionExchange {
    /**
     * Mapping happens per emission, so every new snapshot rebuilds both lines together and the
     * view never receives only one of them.
     */
    override val lossProfitState: EventStream<LossProfitState> = protectionStateContent.map {
        LossProfitState(
            stopLoss = if (it.stopLoss.checkEmpty()) {
                ProtectionLineState.ProtectionLineHidden
            } else {
                // The price drives the pips display, while the offset, not the price, drives the
                // text; both use the same instrument.
                ProtectionLineState.ProtectionLineVisible(
                    PipsValue(
                        pips = PipsFormatter.pipsValue(
                            price = it.stopLoss.price,
                            it.instrument.precision,
                            PipsText.Style.Default
                        ),
                        text = Decimal.toString(
                            ProtectionCalculator.calculate(
                                deltaPoints = it.stopLoss.offset,
                                instrument = it.instrument
                            )
                        )
                    )
                )
            },
            takeProfit = if (it.takeProfit.checkEmpty()) {
                ProtectionLineState.ProtectionLineHidden
            } else {
                // Same steps as the stop loss line, reading the take-profit order instead.
                ProtectionLineState.ProtectionLineVisible(
                    PipsValue(
                        pips = PipsFormatter.pipsValue(price = it.takeProfit.price,
                            it.instrument.precision,
                            PipsText.Style.Default
                        ),
                        text = Decimal.toString(
                            ProtectionCalculator.calculate(
                                deltaPoints = it.takeProfit.offset,
                                instrument = it.instrument
                            )
                        )
                    )
                )
            }
        )
    }

    // A missing protection order is represented by the shared EMPTY instance
    private fun ProtectionOrderTO.checkEmpty(): Boolean {
        // Uses equals rather than identity, so an order whose content equals EMPTY also counts as
        // missing.
        return this == ProtectionOrderTO.EMPTY
    }
}
