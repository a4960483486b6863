package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList

abstract class OrderEditorBroadcaster(private val orderEditorObservables: OrderEditorObservables) : ManagedSubscription {
    abstract val editorController: OrderEditorController
    /**
     * A copy-on-write list lets listeners be added or removed while an event is being dispatched
     * without breaking the iteration.
     */
    private val listeners: MutableList<TradingEventListener> = CopyOnWriteArrayList<TradingEventListener>()
    override fun onAlertCreated(alert: Alert) {
        for (r in listeners) {
            r.onAlertCreated(alert)
        }
    }

    override fun onAlertTriggered(alert: Alert) {
        for (r in listeners) {
            r.onAlertTriggered(alert)
        }
    }

    override fun onBalanceChanged(balance: Balance) {
        for (r in listeners) {
            r.onBalanceChanged(balance)
        }
    }

    override fun onBalanceReset(balance: Balance) {
        for (r in listeners) {
            r.onBalanceReset(balance)
        }
    }

    override fun onDraftDeleted(orderEditor: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftDeleted(orderEditor)
        }
    }

    override fun onDraftChanged(orderEditor: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftChanged(orderEditor)
        }
    }

    override fun onDraftRestored(orderEditor: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftRestored(orderEditor)
        }
    }

    override fun onDraftSaved(orderEditor: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftSaved(orderEditor)
        }
    }

    /**
     * The stop and limit attaches' enabled changes are forwarded to every listener as they come.
     */
    override fun onStopAttachEnabledChanged(editor: ProtectedOrderEditor?) {
        for (r in listeners) {
            r.onStopAttachEnabledChanged(editor)
        }
    }

    override fun onLimitAttachEnabledChanged(editor: ProtectedOrderEditor?) {
        for (r in listeners) {
            r.onLimitAttachEnabledChanged(editor)
        }
    }

    override fun onError(error: ErrorTO) {
        for (r in listeners) {
            r.onError(error)
        }
    }

    override fun onOrderAccepted(order: AttachOrderEntry) {
        for (r in listeners) {
            r.onOrderAccepted(order)
        }
    }

    override fun onOrderCancelled(order: AttachOrderEntry?) {
        for (r in listeners) {
            r.onOrderCancelled(order)
        }
    }

    override fun onOrderFilled(order: AttachOrderEntry?) {
        for (r in listeners) {
            r.onOrderFilled(order)
        }
    }

    override fun onOrderExpired(order: AttachOrderEntry) {
        for (r in listeners) {
            r.onOrderExpired(order)
        }
    }

    override fun onOrderModified(order: AttachOrderEntry) {
        for (r in listeners) {
            r.onOrderModified(order)
        }
    }

    override fun onOrderPlaced(order: AttachOrderEntry?) {
        for (r in listeners) {
            r.onOrderPlaced(order)
        }
    }

    override fun onCounterUpdated(counter: Counter, count: Int) {
        for (r in listeners) {
            r.onCounterUpdated(counter, count)
        }
    }

    override fun onOrderRejected(order: AttachOrderEntry) {
        for (r in listeners) {
            r.onOrderRejected(order)
        }
    }

    override fun onOrderReplaced(order: AttachOrderEntry) {
        for (r in listeners) {
            r.onOrderReplaced(order)
        }
    }

    override fun onOrderSubmitted(order: AttachOrderEntry) {
        for (r in listeners) {
            r.onOrderSubmitted(order)
        }
    }

    override fun onOrderUpdated(order: AttachOrderEntry) {
        for (r in listeners) {
            r.onOrderUpdated(order)
        }
    }

    override fun onPositionClosed(entry: CashOrderEntry?) {
        for (r in listeners) {
            r.onPositionClosed(entry)
        }
    }

    override fun onPositionLoaded(entry: CashOrderEntry?) {
        for (r in listeners) {
            r.onPositionLoaded(entry)
        }
    }

    override fun onPositionOpened(entry: CashOrderEntry?) {
        for (r in listeners) {
            r.onPositionOpened(entry)
        }
    }

    override fun onPositionReset(entry: CashOrderEntry?) {
        for (r in listeners) {
            r.onPositionReset(entry)
        }
    }

    override fun onPositionSynced(entry: CashOrderEntry?) {
        for (r in listeners) {
            r.onPositionSynced(entry)
        }
    }

    override fun onPositionUpdated(entry: CashOrderEntry?) {
        for (r in listeners) {
            r.onPositionUpdated(entry)
        }
    }

    override fun onQuoteChanged(entry: AbstractOrderEntry) {
        for (r in listeners) {
            r.onQuoteChanged(entry)
        }
    }

    override fun onQuoteExpired(entry: AbstractOrderEntry) {
        for (r in listeners) {
            r.onQuoteExpired(entry)
        }
    }

    override fun onQuoteRemoved(entry: AbstractOrderEntry) {
        for (r in listeners) {
            r.onQuoteRemoved(entry)
        }
    }

    override fun onSessionChanged(uiSessionContext: UiSessionContext) {
        for (r in listeners) {
            r.onSessionChanged(uiSessionContext)
        }
    }

    override fun onTradingStateChanged(model: InstrumentModel) {
        for (r in listeners) {
            r.onTradingStateChanged(model)
        }
    }

    override fun onTradingStateReset(model: InstrumentModel) {
        for (r in listeners) {
            r.onTradingStateReset(model)
        }
    }

    override fun onWatchlistChanged(watchlist: WatchlistModel) {
        for (r in listeners) {
            r.onWatchlistChanged(watchlist)
        }
    }

    override fun onWatchlistRemoved(watchlist: WatchlistModel) {
        for (r in listeners) {
            r.onWatchlistRemoved(watchlist)
        }
    }

    override fun onWatchlistReset(watchlist: WatchlistModel) {
        for (r in listeners) {
            r.onWatchlistReset(watchlist)
        }
    }

    override fun onInitialized(model: InstrumentModel) {
        for (r in listeners) {
            r.onInitialized(model)
        }
    }

    override fun onReadyChanged(model: InstrumentModel) {
        for (r in listeners) {
            r.onReadyChanged(model)
        }
    }

    override fun onEntryChanged(entry: AbstractOrderEntry) {
        for (r in listeners) {
            r.onEntryChanged(entry)
        }
    }

    override fun onModeChanged(entry: AttachOrderEntry) {
        for (r in listeners) {
            r.onModeChanged(entry)
        }
    }

    override fun onEnabledChanged(entry: AttachOrderEntry) {
        for (r in listeners) {
            r.onEnabledChanged(entry)
        }
    }

    override fun onCashEntryChanged(entry: CashOrderEntry) {
        for (r in listeners) {
            r.onCashEntryChanged(entry)
        }
    }

    override fun isAvailable(order: AbstractOrderEntry): Boolean {
        val current: AbstractOrderEntry? = editorController.model.state as? AbstractOrderEntry
        // An entry is available only when it equals the feed state's current entry; a null current
        // entry makes every entry unavailable.
        return current == order
    }

    /**
     * The model listens to its own order editor feed once attached; this takes its events and
     * hands them on. The entry type is set after the attach, so its first request goes out on the
     * feed.
     */
    override fun start() {
        val model = editorController.model
        model.setListener(this)
        model.attach(orderEditorObservables.feed(editorController.action.name, model.order.buildParameters().symbol))
        editorController.orderEntryType?.let { model.setEntryType(it) }
    }

    override fun dispose() {
        editorController.model.detach()
        editorController.model.setListener(null)
    }

    override fun addListener(listener: TradingEventListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TradingEventListener) {
        listeners.remove(listener)
    }

    /**
     * The source is keyed by the account id, symbol and position id as they are at call time, so a
     * later change to the parameters needs another call.
     */
    override fun getState(): Observable<PositionData> {
        val parameters: OrderEditorParametersTO = editorController.model.order.buildParameters()
        val positionId: String = editorController.model.context.positionId
        val account: Int = parameters.accountKey.id
        val symbol: String = parameters.symbol
        return orderEditorObservables.forPosition(account, symbol, positionId)
    }

    override fun getUpdates(): Observable<AccountData> {
        val parameters: OrderEditorParametersTO = editorController.model.order.buildParameters()
        return orderEditorObservables.forAccount(parameters.accountKey.id)
    }
}
