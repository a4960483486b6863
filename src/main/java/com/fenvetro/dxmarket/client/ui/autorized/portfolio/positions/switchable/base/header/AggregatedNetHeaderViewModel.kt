/*
 * Turns each emitted list of aggregated positions into a net profit/loss header state, starting
 * with an empty state so the header has content before the first list arrives. The close action
 * logs a click event for the symbol and then runs the optional callback. Whether that callback was
 * given also decides if the header can be closed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import app.core.InstrumentDetailsNetPlCloseAllClickEvent
import app.core.ManagerHolder
import io.reactivex.Observable
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import java.math.BigDecimal

class AggregatedNetHeaderViewModel(
    aggregatedPositions: Observable<List<AggregatedPositionData>>,
    private val instrumentSymbol: String,
    private val onCloseCallback: (() -> Unit)?
) : NetHeaderViewModel {

    override val state = aggregatedPositions.map(::aggregate).startWith(NetHeaderViewModel.HeaderState.HeaderEmptyState())

    override fun onAction() {
        // The close-all click event is registered before the callback runs, so it happens even
        // when no callback was given.
        ManagerHolder.registry.track(InstrumentDetailsNetPlCloseAllClickEvent(instrumentSymbol))
        onCloseCallback?.invoke()
    }

    private fun aggregate(list: List<AggregatedPositionData>): NetHeaderViewModel.HeaderState {
        return if (list.isEmpty()) {
            NetHeaderViewModel.HeaderState.HeaderEmptyState()
        } else {
            // Only fpl values that are DecimalNumber are summed, and other entries are skipped;
            // for example, 12.50 and -2.25 give 10.25.
            val sum = list.asSequence().map(AggregatedPositionData::fpl).filterIsInstance<DecimalNumber>().map(DecimalNumber::value).reduce(BigDecimal::add)
            // closable is true exactly when a close callback was passed in.
            NetHeaderViewModel.HeaderState.HeaderNetPlState(SideText.from(DecimalNumber(sum)), onCloseCallback != null)
        }
    }
}
