/*
 * Serves as the dialog's state source, turning incoming position items into dialog states and
 * closing the position when asked. The latest position is cached so that the display path and the
 * close path read the same item. The state stream merges a Confirmation built from each position
 * update with the outcome of closing. Each confirm takes the current position once, calls
 * closePosition with its symbol and code, and maps each returned status to Loading, Closed or
 * Error.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

import app.core.CloseStatus
import app.core.formatSize
import app.core.toViewSide
import com.fenvetro.dxmarket.client.transport.positions.PositionItem
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State.Closed
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State.Confirmation
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State.Error
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.State.Loading
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject

class PositionClosePresenter(
    positionItemObservable: Observable<PositionItem>,
    private val closePosition: (SymbolName, PositionId) -> ObservableSource<CloseStatus.Result>
) : SwitchablePositionConfirmation {
    /**
     * PublishSubject keeps no values, so a confirm sent while nothing subscribes to state is lost.
     */
    override fun confirm() = closeRequests.onNext(true)

    private val closeRequests = PublishSubject.create<Boolean>()

    /**
     * replay(1).autoConnect connects upstream on the first subscriber and replays the last item to
     * later ones. This lets take(1) return the current position at once.
     */
    private val positionItems = positionItemObservable
        .replay(1).autoConnect()

    /**
     * With switchMap, a second confirm during a pending close drops the remaining statuses of the
     * first close request.
     */
    private val state: Observable<State> = Observable.merge(
        positionItems.map(::toConfirmation),
        closeRequests.switchMap { positionItems.take(1) }
            .switchMap(::closePositionFor)
            .map(::toDialogState)
    )

    override fun getState(): Observable<State> = state

    private fun toConfirmation(position: PositionItem) = position.buildConfirmation()
    /**
     * The close request is keyed by the instrument symbol and the position code.
     */
    private fun closePositionFor(position: PositionItem) = closePosition(position.instrumentData.symbol, position.code)

    /**
     * A Failed result carries its message into Error, and InProgress shows the dialog's loading
     * state.
     */
    private fun toDialogState(status: CloseStatus.Result) = when (status) {
        CloseStatus.Result.Completed -> Closed
        is CloseStatus.Result.Failed -> Error(status.message)
        CloseStatus.Result.InProgress -> Loading
    }
}

/**
 * Price is shown via toString, and the code gets a prefix, so code 42 is displayed as "ID 42".
 */
private fun PositionItem.buildConfirmation() = Confirmation(
    instrumentName = instrumentData.name,
    positionSide = side.toViewSide(),
    positionSize = this.size.formatSize(),
    positionAveragePrice = price.toString(),
    positionOpenPl = SideText.from(fpl),
    positionCode  = "ID $code"
)
