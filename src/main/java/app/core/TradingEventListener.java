/*
 * Callback contract for trading model events: alerts, balances, counters, drafts, attach toggles,
 * orders, positions, quotes, sessions, instrument state and watchlists. No method has a default
 * body, so each implementer must handle every event, even with an empty method. The order
 * callbacks take an AttachOrderEntry, the position callbacks a CashOrderEntry and the quote
 * callbacks an AbstractOrderEntry.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

public interface TradingEventListener {
    void onAlertCreated(Alert alert);

    void onAlertTriggered(Alert alert);

    void onBalanceChanged(Balance balance);

    void onBalanceReset(Balance balance);

    void onCounterUpdated(Counter counter, int count);

    void onDraftChanged(OrderEditorStateImpl orderEditor);

    void onDraftDeleted(OrderEditorStateImpl orderEditor);

    void onDraftRestored(OrderEditorStateImpl orderEditor);

    void onDraftSaved(OrderEditorStateImpl orderEditor);

    /**
     * ProtectedOrderEditor's programmatic setters call these two methods after the flag has
     * changed. Its ByUser setters don't call them and refresh the model instead.
     */
    void onStopAttachEnabledChanged(ProtectedOrderEditor protectedOrderEditor);

    void onLimitAttachEnabledChanged(ProtectedOrderEditor protectedOrderEditor);

    void onError(ErrorTO errorTO);

    void onOrderAccepted(AttachOrderEntry order);

    void onOrderCancelled(AttachOrderEntry order);

    void onOrderExpired(AttachOrderEntry order);

    void onOrderFilled(AttachOrderEntry order);

    void onOrderModified(AttachOrderEntry order);

    void onOrderPlaced(AttachOrderEntry order);

    void onOrderRejected(AttachOrderEntry order);

    void onOrderReplaced(AttachOrderEntry order);

    void onOrderSubmitted(AttachOrderEntry order);

    void onOrderUpdated(AttachOrderEntry order);

    void onPositionClosed(CashOrderEntry entry);

    void onPositionLoaded(CashOrderEntry entry);

    void onPositionOpened(CashOrderEntry entry);

    void onPositionReset(CashOrderEntry entry);

    void onPositionSynced(CashOrderEntry entry);

    void onPositionUpdated(CashOrderEntry entry);

    void onQuoteChanged(AbstractOrderEntry entry);

    void onQuoteExpired(AbstractOrderEntry entry);

    void onQuoteRemoved(AbstractOrderEntry entry);

    void onSessionChanged(UiSessionContext uiSessionContext);

    void onTradingStateChanged(InstrumentModel model);

    void onTradingStateReset(InstrumentModel model);

    void onWatchlistChanged(WatchlistModel watchlist);

    void onWatchlistRemoved(WatchlistModel watchlist);

    void onWatchlistReset(WatchlistModel watchlist);

    void onInitialized(InstrumentModel model);

    void onReadyChanged(InstrumentModel model);

    void onEntryChanged(AbstractOrderEntry entry);

    void onModeChanged(AttachOrderEntry entry);

    void onEnabledChanged(AttachOrderEntry entry);

    void onCashEntryChanged(CashOrderEntry entry);
}
