/*
 * Turns each protection snapshot from the given stream into a LossProfitState, which is exposed
 * through ProtectionStateSource.content. Stop loss and take profit follow the same rule. An order
 * equal to ProtectionOrderTO.DEFAULT becomes Empty. Any other order becomes Content, holding its
 * price formatted to the instrument's precision and its offset formatted by Decimal.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import app.core.LossProfitState
import io.reactivex.Observable
import app.core.PriceFormatter
import app.core.ProtectionStateSource
import app.core.ProtectionValue
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO
import com.fenvetro.pipestone.common.api.Decimal

class ProtectionStateViewModel(
    private val protectionStateContent: Observable<DetailsProtectionView.ProtectionStateContent>
) : ProtectionStateSource {

    /**
     * map adds no sharing, so every subscriber to content runs the mapping on every snapshot it
     * receives from upstream.
     */
    private val protectionContent = protectionStateContent.map { mapProtectionState(it) }

    override val content: Observable<LossProfitState>
        get() = protectionContent

    private fun mapProtectionState(state: DetailsProtectionView.ProtectionStateContent): LossProfitState {
        val lossState = when {
            state.stopLoss.isNoProtection() -> ProtectionContentState.Empty
            else -> {
                // The price uses the instrument's own precision, so two instruments with the same
                // raw price can show different digits.
                val stopLossPrice = PriceFormatter.formatPips(
                    state.stopLoss.price,
                    state.instrument.precision,
                    PipsText.Direction.End
                )
                val stopLossOffset = Decimal.format(state.stopLoss.offset)
                ProtectionContentState.Content(
                    ProtectionValue(
                        stopLossPrice, stopLossOffset
                    )
                )
            }
        }

        val profitState = when {
            state.takeProfit.isNoProtection() -> ProtectionContentState.Empty
            else -> {
                val takeProfitPrice = PriceFormatter.formatPips(
                    state.takeProfit.price,
                    state.instrument.precision,
                    PipsText.Direction.End
                )
                val takeProfitOffset = Decimal.format(state.takeProfit.offset)
                ProtectionContentState.Content(
                    ProtectionValue(
                        takeProfitPrice, takeProfitOffset
                    )
                )
            }
        }

        // Both sides are computed on every snapshot, even when only one of them changed.
        return LossProfitState(lossState, profitState)
    }

    // The default protection order stands for "no protection set"
    private fun ProtectionOrderTO.isNoProtection(): Boolean {
        // This goes through ProtectionOrderTO's equals, so an order that differs from DEFAULT in
        // any compared field counts as a set protection.
        return this == ProtectionOrderTO.DEFAULT
    }
}
