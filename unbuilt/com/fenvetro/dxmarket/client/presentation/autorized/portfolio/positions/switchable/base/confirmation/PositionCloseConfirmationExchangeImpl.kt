/*
 * Turns a stream of position data and a close function into the dialog's State stream. Each
 * position update becomes a Confirmation state. Each close() call takes the latest position, asks
 * closePosition to close it by symbol and code, and maps the result to Loading, Closed or Error.
 * Both streams are merged into state.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.positions.switchable.base.confirmation

import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.data.transport.positions.PositionUpdate
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.PortfolioValueFormatter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject

import q.PositionFormatter

class PositionCloseConfirmationExchangeImpl(
    positionItemObservable: Observable<PositionData>,
    private val closePosition: (String, String) -> ObservableSource<PositionUpdate.Result>
) : PositionCloseConfirmationExchange {

    /**
     * Carries close requests only, and the Boolean value is ignored. As a PublishSubject, it drops
     * any close() made while nothing is subscribed to state.
     */
    private val subject = PublishSubject.create<Boolean>()

    // Keeps the latest position so that a close request can pick it up.
    private val positionItem = positionItemObservable.replay(1).autoConnect()

    /**
     * On the replayed stream, take(1) yields the cached position at once, or waits for the first
     * one. flatMap gives each close request its own call and does not cancel earlier ones.
     */
    override val state: Observable<PositionCloseConfirmationDialog.State> =
        Observable.merge(
            positionItem.map(this::toState),
            subject.flatMap { positionItem.take(1) }
                .flatMap { closePosition(it.instrumentData.symbol, it.code) }
                .map {
                    // Because this when is the value of the map lambda, it must cover every Result
                    // kind; Failed keeps its message for the dialog's Error branch.
                    when (it) {
                        PositionUpdate.Result.Pending -> PositionCloseConfirmationDialog.State.Loading
                        PositionUpdate.Result.Completed -> PositionCloseConfirmationDialog.State.Closed
                        is PositionUpdate.Result.Failed -> PositionCloseConfirmationDialog.State.Error(it.message)
                    }
                }
        )

    override fun close() {
        subject.onNext(true)
    }

    /**
     * Price uses plain toString, while size and open P/L go through formatters, and the code gets
     * a prefix, so code 42 shows as "ID 42".
     */
    private fun toState(data: PositionData) = PositionCloseConfirmationDialog.State.Confirmation(
        data.instrumentData.symbol,
        PositionFormatter.toViewSide(data.side),
        PositionFormatter.formatSize(data.size),
        data.price.toString(),
        PortfolioValueFormatter.DefaultFormatter.format(data.fpl),
        "ID ${data.code}"
    )
}
