package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO
import com.fenvetro.pipestone.api.util.ErrorTO
import java.util.concurrent.CopyOnWriteArrayList

abstract class OrderEditorBroadcaster(private val orderEditorObservables: OrderEditorObservables) : ManagedSubscription {
    abstract val editorController: OrderEditorController
    /**
     * A copy-on-write list lets listeners be added or removed while an event is being dispatched
     * without breaking the iteration.
     */
    private val listeners: MutableList<TradingEventListener> = CopyOnWriteArrayList<TradingEventListener>()
    private val feedListener: FeedCallback = object : FeedCallback.Adapter() {
        override fun onFeedUpdated(feed: Feed) {
            val amendResponse: OrderEditorResponse = feed.value as OrderEditorResponse
            // Only a response whose validation params are empty triggers re-validation against the
            // controller's current state; all other responses are ignored here.
            if (amendResponse.getValidationDetails().getValidationParams() is EmptyOrderValidationParamsTO) {
                editorController.feedState.applyValidation(editorController.currentState())
            }
        }
    }

    override fun onAlertCreated(order: AlertData) {
        for (r in listeners) {
            r.onAlertCreated(order)
        }
    }

    override fun onAlertTriggered(order: AlertData) {
        for (r in listeners) {
            r.onAlertTriggered(order)
        }
    }

    override fun onBalanceChanged(order: Balance) {
        for (r in listeners) {
            r.onBalanceChanged(order)
        }
    }

    override fun onBalanceReset(order: Balance) {
        for (r in listeners) {
            r.onBalanceReset(order)
        }
    }

    override fun onDraftDeleted(order: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftDeleted(order)
        }
    }

    override fun onDraftChanged(order: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftChanged(order)
        }
    }

    override fun onDraftRestored(order: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftRestored(order)
        }
    }

    override fun onDraftSaved(order: OrderEditorStateImpl) {
        for (r in listeners) {
            r.onDraftSaved(order)
        }
    }

    /**
     * Editor changes are forwarded to listeners as onSubscriptionChanged, not as an editor-changed
     * event, so listeners see both through one callback.
     */
    override fun onEditorChanged(editor: ProtectedOrderEditor?) {
        for (r in listeners) {
            r.onSubscriptionChanged(editor)
        }
    }

    override fun onEditorReset(editor: ProtectedOrderEditor?) {
        for (r in listeners) {
            r.onEditorReset(editor)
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

    override fun onCounterUpdated(ocoOrder: OcoOrder, counter: Int) {
        for (r in listeners) {
            r.onCounterUpdated(ocoOrder, counter)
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

    override fun onPositionClosed(position: ViewConfig?) {
        for (r in listeners) {
            r.onPositionClosed(position)
        }
    }

    override fun onPositionLoaded(position: ViewConfig?) {
        for (r in listeners) {
            r.onPositionLoaded(position)
        }
    }

    override fun onPositionOpened(position: ViewConfig?) {
        for (r in listeners) {
            r.onPositionOpened(position)
        }
    }

    override fun onPositionReset(position: ViewConfig?) {
        for (r in listeners) {
            r.onPositionReset(position)
        }
    }

    override fun onPositionSynced(position: ViewConfig?) {
        for (r in listeners) {
            r.onPositionSynced(position)
        }
    }

    override fun onPositionUpdated(position: ViewConfig?) {
        for (r in listeners) {
            r.onPositionUpdated(position)
        }
    }

    override fun onQuoteChanged(order: AbstractOrderEntry) {
        for (r in listeners) {
            r.onQuoteChanged(order)
        }
    }

    override fun onQuoteExpired(order: AbstractOrderEntry) {
        for (r in listeners) {
            r.onQuoteExpired(order)
        }
    }

    override fun onQuoteRemoved(order: AbstractOrderEntry) {
        for (r in listeners) {
            r.onQuoteRemoved(order)
        }
    }

    override fun onSessionChanged(order: Session) {
        for (r in listeners) {
            r.onSessionChanged(order)
        }
    }

    override fun onSubscriptionChanged(editor: ProtectedOrderEditor?) {
        for (r in listeners) {
            r.onSubscriptionChanged(editor)
        }
    }

    override fun onTradingStateChanged(model: InstrumentModel) {
        for (r in listeners) {
            r.onTradingStateChanged(model)
        }
    }

    override fun onTradingStateReset(model: InstrumentModel) {
        // keep the stored trading state of the instrument in sync before notifying
        val stateStore: TradingStateStore? = editorController.stateStore
        // With no state store the reset is only forwarded to listeners; when a store exists it is
        // updated first so listeners read the new state.
        if (stateStore != null) {
            val state: TradingState = model.tradingState
            stateStore.forInstrument(state.instrument.id).update(state)
        }
        for (r in listeners) {
            r.onTradingStateReset(model)
        }
    }

    override fun onWatchlistChanged(watchlist: Watchlist?) {
        for (r in listeners) {
            r.onWatchlistChanged(watchlist)
        }
    }

    override fun onWatchlistRemoved(watchlist: Watchlist?) {
        for (r in listeners) {
            r.onWatchlistRemoved(watchlist)
        }
    }

    override fun isAvailable(order: AbstractOrderEntry): Boolean {
        val current: AbstractOrderEntry? = editorController.feedState.current()
        // An entry is available only when it equals the feed state's current entry; a null current
        // entry makes every entry unavailable.
        return current == order
    }

    /**
     * The listener is set before subscribing so no feed event arrives while the feed state has no
     * listener. An existing feed is reloaded instead of subscribed again, so feedListener is never
     * registered twice.
     */
    override fun start() {
        editorController.feedState.setListener(this)
        if (editorController.feedState.feed === null) {
            editorController.feedState.feed = editorController.feedSource
            editorController.feedState.feed?.subscribe(feedListener)
        } else {
            editorController.feedState.reload()
        }
    }

    /**
     * Unsubscribe happens before the feed is cleared; clearing it first would leave feedListener
     * subscribed with no reference left to remove it.
     */
    override fun dispose() {
        editorController.feedState.feed?.unsubscribe(feedListener)
        editorController.feedState.feed=null
        editorController.feedState.setListener(null)
    }

    override fun addSubscription(listener: TradingEventListener) {
        listeners.add(listener)
    }

    /**
     * Despite its name this only removes the listener; nothing is added in its place.
     */
    override fun replaceSubscription(listener: TradingEventListener) {
        listeners.remove(listener)
    }

    /**
     * The source is keyed by the account id, symbol and position id as they are at call time, so a
     * later change to the parameters needs another call.
     */
    override fun getState(): OrderEditorSource {
        val parameters: OrderEditorParametersTO = editorController.feedState.parametersSource.current()
        val positionId: String = editorController.feedState.modifyPosition.modifyPositionId
        val account: Int = parameters.accountKey.id
        val symbol: String = parameters.symbol
        return orderEditorObservables.forPosition(account, symbol, positionId)
    }

    override fun getUpdates(): OrderEditorSource {
        val parameters: OrderEditorParametersTO = editorController.feedState.parametersSource.current()
        return orderEditorObservables.forAccount(parameters.accountKey.id)
    }
}
