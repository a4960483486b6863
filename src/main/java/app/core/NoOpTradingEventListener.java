/*
 * Implements TradingEventListener with empty bodies, so a caller can always hold a listener and
 * call it without a null check. Any callback made on it returns at once; it changes no state, and
 * this class throws nothing.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * The listener an InstrumentModel has while no screen listens: it ignores every event.
 */
public class NoOpTradingEventListener implements TradingEventListener {
    /**
     * Alert callbacks do nothing, so a created or triggered alert that reaches this listener is
     * dropped.
     */
    @Override
    public void onAlertCreated(Alert alert) {
    }

    @Override
    public void onAlertTriggered(Alert alert) {
    }

    /**
     * Balance changes and resets are ignored, so nothing is recomputed from the balance.
     */
    @Override
    public void onBalanceChanged(Balance balance) {
    }

    @Override
    public void onBalanceReset(Balance balance) {
    }

    @Override
    public void onCounterUpdated(Counter counter, int count) {
    }

    /**
     * Draft callbacks for the order editor are empty; saving, deleting or restoring a draft leaves
     * no trace here.
     */
    @Override
    public void onDraftChanged(OrderEditorStateImpl orderEditor) {
    }

    @Override
    public void onDraftDeleted(OrderEditorStateImpl orderEditor) {
    }

    @Override
    public void onDraftRestored(OrderEditorStateImpl orderEditor) {
    }

    @Override
    public void onDraftSaved(OrderEditorStateImpl orderEditor) {
    }

    /**
     * Turning stop or limit attachment on or off in a protected order editor is not reflected
     * anywhere through this listener.
     */
    @Override
    public void onStopAttachEnabledChanged(ProtectedOrderEditor protectedOrderEditor) {
    }

    @Override
    public void onLimitAttachEnabledChanged(ProtectedOrderEditor protectedOrderEditor) {
    }

    /**
     * Errors are swallowed too: an ErrorTO passed here is neither shown nor rethrown.
     */
    @Override
    public void onError(ErrorTO errorTO) {
    }

    /**
     * Every order lifecycle callback below, from submission to rejection or expiry, is empty.
     */
    @Override
    public void onOrderAccepted(AttachOrderEntry order) {
    }

    @Override
    public void onOrderCancelled(AttachOrderEntry order) {
    }

    @Override
    public void onOrderExpired(AttachOrderEntry order) {
    }

    @Override
    public void onOrderFilled(AttachOrderEntry order) {
    }

    @Override
    public void onOrderModified(AttachOrderEntry order) {
    }

    @Override
    public void onOrderPlaced(AttachOrderEntry order) {
    }

    @Override
    public void onOrderRejected(AttachOrderEntry order) {
    }

    @Override
    public void onOrderReplaced(AttachOrderEntry order) {
    }

    @Override
    public void onOrderSubmitted(AttachOrderEntry order) {
    }

    @Override
    public void onOrderUpdated(AttachOrderEntry order) {
    }

    /**
     * Position callbacks for cash entries are empty, covering load, open, sync, update, reset and
     * close.
     */
    @Override
    public void onPositionClosed(CashOrderEntry entry) {
    }

    @Override
    public void onPositionLoaded(CashOrderEntry entry) {
    }

    @Override
    public void onPositionOpened(CashOrderEntry entry) {
    }

    @Override
    public void onPositionReset(CashOrderEntry entry) {
    }

    @Override
    public void onPositionSynced(CashOrderEntry entry) {
    }

    @Override
    public void onPositionUpdated(CashOrderEntry entry) {
    }

    /**
     * Quote changes, expiries and removals on an entry are dropped.
     */
    @Override
    public void onQuoteChanged(AbstractOrderEntry entry) {
    }

    @Override
    public void onQuoteExpired(AbstractOrderEntry entry) {
    }

    @Override
    public void onQuoteRemoved(AbstractOrderEntry entry) {
    }

    /**
     * Session and trading-state changes produce no reaction.
     */
    @Override
    public void onSessionChanged(UiSessionContext uiSessionContext) {
    }

    @Override
    public void onTradingStateChanged(InstrumentModel model) {
    }

    @Override
    public void onTradingStateReset(InstrumentModel model) {
    }

    /**
     * Watchlist changes, removals and resets are ignored.
     */
    @Override
    public void onWatchlistChanged(WatchlistModel watchlist) {
    }

    @Override
    public void onWatchlistRemoved(WatchlistModel watchlist) {
    }

    @Override
    public void onWatchlistReset(WatchlistModel watchlist) {
    }

    /**
     * The model's initialization and readiness are not observed, so nothing waits on them through
     * this listener.
     */
    @Override
    public void onInitialized(InstrumentModel model) {
    }

    @Override
    public void onReadyChanged(InstrumentModel model) {
    }

    /**
     * Entry, mode, enabled-state and cash-entry changes are the remaining callbacks, and they are
     * empty as well.
     */
    @Override
    public void onEntryChanged(AbstractOrderEntry entry) {
    }

    @Override
    public void onModeChanged(AttachOrderEntry entry) {
    }

    @Override
    public void onEnabledChanged(AttachOrderEntry entry) {
    }

    @Override
    public void onCashEntryChanged(CashOrderEntry entry) {
    }
}
