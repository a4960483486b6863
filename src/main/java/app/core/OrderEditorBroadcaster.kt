/*
 * Relays events from an order editor model to any number of TradingEventListeners. start registers
 * this object as the model's listener and attaches the model to a feed from
 * OrderEditorObservables. After that, each callback the model raises is passed unchanged to every
 * registered listener in the order they were added. dispose undoes start by detaching the feed and
 * then clearing the model's listener. getState and getUpdates rebuild the editor parameters on
 * each call to choose the position and account streams, and subclasses supply the editorController
 * that all of this reads.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList

abstract class OrderEditorBroadcaster(private val orderEditorObservables: OrderEditorObservables) : ManagedSubscription {
    /**
     * Read afresh by start, dispose, isAvailable, getState and getUpdates, so all of them act on
     * whatever controller and model the subclass returns at call time.
     */
    abstract val editorController: OrderEditorController
    /**
     * Copy-on-write iteration walks a snapshot, so a listener that adds or removes listeners
     * inside a callback does not disturb the loop in progress. Such a change takes effect from the
     * next event. Duplicates are kept, so a listener added twice gets every event twice, and
     * remove drops only one copy.
     */
    private val listeners: MutableList<TradingEventListener> = CopyOnWriteArrayList<TradingEventListener>()
    /**
     * Every relay below follows the same pattern: a plain loop with no filtering, so listeners see
     * events in the model's order and an exception from one listener stops delivery to the ones
     * after it.
     */
    override fun onAlertCreated(alert: Alert) {
        for (listener in listeners) {
            listener.onAlertCreated(alert)
        }
    }

    override fun onAlertTriggered(alert: Alert) {
        for (listener in listeners) {
            listener.onAlertTriggered(alert)
        }
    }

    override fun onBalanceChanged(balance: Balance) {
        for (listener in listeners) {
            listener.onBalanceChanged(balance)
        }
    }

    override fun onBalanceReset(balance: Balance) {
        for (listener in listeners) {
            listener.onBalanceReset(balance)
        }
    }

    override fun onDraftDeleted(orderEditor: OrderEditorStateImpl) {
        for (listener in listeners) {
            listener.onDraftDeleted(orderEditor)
        }
    }

    override fun onDraftChanged(orderEditor: OrderEditorStateImpl) {
        for (listener in listeners) {
            listener.onDraftChanged(orderEditor)
        }
    }

    override fun onDraftRestored(orderEditor: OrderEditorStateImpl) {
        for (listener in listeners) {
            listener.onDraftRestored(orderEditor)
        }
    }

    override fun onDraftSaved(orderEditor: OrderEditorStateImpl) {
        for (listener in listeners) {
            listener.onDraftSaved(orderEditor)
        }
    }

    /**
     * The stop and limit attaches' enabled changes are forwarded to every listener as they come.
     */
    override fun onStopAttachEnabledChanged(editor: ProtectedOrderEditor?) {
        for (listener in listeners) {
            listener.onStopAttachEnabledChanged(editor)
        }
    }

    override fun onLimitAttachEnabledChanged(editor: ProtectedOrderEditor?) {
        for (listener in listeners) {
            listener.onLimitAttachEnabledChanged(editor)
        }
    }

    override fun onError(error: ErrorTO) {
        for (listener in listeners) {
            listener.onError(error)
        }
    }

    override fun onOrderAccepted(order: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onOrderAccepted(order)
        }
    }

    /**
     * The entry is nullable here and passed through as is, so listeners must handle null
     * themselves.
     */
    override fun onOrderCancelled(order: AttachOrderEntry?) {
        for (listener in listeners) {
            listener.onOrderCancelled(order)
        }
    }

    override fun onOrderFilled(order: AttachOrderEntry?) {
        for (listener in listeners) {
            listener.onOrderFilled(order)
        }
    }

    override fun onOrderExpired(order: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onOrderExpired(order)
        }
    }

    override fun onOrderModified(order: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onOrderModified(order)
        }
    }

    override fun onOrderPlaced(order: AttachOrderEntry?) {
        for (listener in listeners) {
            listener.onOrderPlaced(order)
        }
    }

    /**
     * The counter and its count go out together in one call, so listeners never see a count
     * without its counter.
     */
    override fun onCounterUpdated(counter: Counter, count: Int) {
        for (listener in listeners) {
            listener.onCounterUpdated(counter, count)
        }
    }

    override fun onOrderRejected(order: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onOrderRejected(order)
        }
    }

    override fun onOrderReplaced(order: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onOrderReplaced(order)
        }
    }

    override fun onOrderSubmitted(order: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onOrderSubmitted(order)
        }
    }

    override fun onOrderUpdated(order: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onOrderUpdated(order)
        }
    }

    /**
     * Position callbacks all carry a nullable CashOrderEntry, forwarded without a null check.
     */
    override fun onPositionClosed(entry: CashOrderEntry?) {
        for (listener in listeners) {
            listener.onPositionClosed(entry)
        }
    }

    override fun onPositionLoaded(entry: CashOrderEntry?) {
        for (listener in listeners) {
            listener.onPositionLoaded(entry)
        }
    }

    override fun onPositionOpened(entry: CashOrderEntry?) {
        for (listener in listeners) {
            listener.onPositionOpened(entry)
        }
    }

    override fun onPositionReset(entry: CashOrderEntry?) {
        for (listener in listeners) {
            listener.onPositionReset(entry)
        }
    }

    override fun onPositionSynced(entry: CashOrderEntry?) {
        for (listener in listeners) {
            listener.onPositionSynced(entry)
        }
    }

    override fun onPositionUpdated(entry: CashOrderEntry?) {
        for (listener in listeners) {
            listener.onPositionUpdated(entry)
        }
    }

    override fun onQuoteChanged(entry: AbstractOrderEntry) {
        for (listener in listeners) {
            listener.onQuoteChanged(entry)
        }
    }

    override fun onQuoteExpired(entry: AbstractOrderEntry) {
        for (listener in listeners) {
            listener.onQuoteExpired(entry)
        }
    }

    override fun onQuoteRemoved(entry: AbstractOrderEntry) {
        for (listener in listeners) {
            listener.onQuoteRemoved(entry)
        }
    }

    override fun onSessionChanged(uiSessionContext: UiSessionContext) {
        for (listener in listeners) {
            listener.onSessionChanged(uiSessionContext)
        }
    }

    override fun onTradingStateChanged(model: InstrumentModel) {
        for (listener in listeners) {
            listener.onTradingStateChanged(model)
        }
    }

    override fun onTradingStateReset(model: InstrumentModel) {
        for (listener in listeners) {
            listener.onTradingStateReset(model)
        }
    }

    override fun onWatchlistChanged(watchlist: WatchlistModel) {
        for (listener in listeners) {
            listener.onWatchlistChanged(watchlist)
        }
    }

    override fun onWatchlistRemoved(watchlist: WatchlistModel) {
        for (listener in listeners) {
            listener.onWatchlistRemoved(watchlist)
        }
    }

    override fun onWatchlistReset(watchlist: WatchlistModel) {
        for (listener in listeners) {
            listener.onWatchlistReset(watchlist)
        }
    }

    override fun onInitialized(model: InstrumentModel) {
        for (listener in listeners) {
            listener.onInitialized(model)
        }
    }

    override fun onReadyChanged(model: InstrumentModel) {
        for (listener in listeners) {
            listener.onReadyChanged(model)
        }
    }

    override fun onEntryChanged(entry: AbstractOrderEntry) {
        for (listener in listeners) {
            listener.onEntryChanged(entry)
        }
    }

    override fun onModeChanged(entry: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onModeChanged(entry)
        }
    }

    override fun onEnabledChanged(entry: AttachOrderEntry) {
        for (listener in listeners) {
            listener.onEnabledChanged(entry)
        }
    }

    override fun onCashEntryChanged(entry: CashOrderEntry) {
        for (listener in listeners) {
            listener.onCashEntryChanged(entry)
        }
    }

    /**
     * True only when the model's current state is an AbstractOrderEntry equal to the given order.
     * If the state is of another type, the safe cast yields null and the result is false.
     */
    override fun isAvailable(order: AbstractOrderEntry): Boolean {
        val current: AbstractOrderEntry? = editorController.model.state as? AbstractOrderEntry
        return current == order
    }

    /**
     * The model listens to its own order editor feed once attached; this takes its events and
     * hands them on. The entry type is set after the attach, so its first request goes out on the
     * feed.
     */
    override fun start() {
        val model = editorController.model
        // The listener is set before the attach, so events the model raises while the feed is
        // attached already reach this broadcaster.
        model.setListener(this)
        // The feed is keyed by the action's name and by the symbol taken from freshly built order
        // parameters.
        model.attach(orderEditorObservables.feed(editorController.action.name, model.order.buildParameters().symbol))
        editorController.orderEntryType?.let { model.setEntryType(it) }
    }

    /**
     * Runs in reverse order to start: the feed is detached first, then the listener is cleared.
     * Registered TradingEventListeners stay in the list.
     */
    override fun dispose() {
        editorController.model.detach()
        editorController.model.setListener(null)
    }

    /**
     * Listeners can be added before or after start; events raised before a listener is added are
     * not replayed to it.
     */
    override fun addListener(listener: TradingEventListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TradingEventListener) {
        listeners.remove(listener)
    }

    /**
     * Parameters are rebuilt on each call, so the stream follows the account and symbol the order
     * holds at that moment. A later change to the order needs a new call to take effect.
     */
    override fun getState(): Observable<PositionData> {
        val parameters: OrderEditorParametersTO = editorController.model.order.buildParameters()
        // The position id comes from the model's context, not from the order parameters.
        val positionId: String = editorController.model.context.positionId
        val account: Int = parameters.accountKey.id
        val symbol: String = parameters.symbol
        return orderEditorObservables.forPosition(account, symbol, positionId)
    }

    /**
     * Only the account key of the current parameters picks this stream; the symbol plays no part.
     */
    override fun getUpdates(): Observable<AccountData> {
        val parameters: OrderEditorParametersTO = editorController.model.order.buildParameters()
        return orderEditorObservables.forAccount(parameters.accountKey.id)
    }
}
