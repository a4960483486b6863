/*
 * Fans trading, order, quote, position, watchlist, draft, balance and error events out to a list
 * of child input views, so several views can be driven through one listener. The list is public
 * and mutable, and it starts empty. Children are appended one at a time or in bulk, or the whole
 * list is replaced. Every dispatch walks the list in insertion order. Most handlers call the
 * same-named method on each child and do no work of their own, so the inherited DecimalInputView
 * handling for those events does not run for the composite itself.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CompositeViewListener extends DecimalInputView {

    /**
     * Holds the children in dispatch order. Duplicates are allowed, and a child added twice
     * receives every event twice. Adding a child from inside a handler while a dispatch is looping
     * makes the ArrayList iterator throw ConcurrentModificationException.
     */
    public List<DecimalInputView> listeners = new ArrayList<>();

    /**
     * Passes all four collaborators straight to DecimalInputView. The child list starts empty, so
     * nothing is forwarded until children are added.
     */
    public CompositeViewListener(Context context, View view,
                                 ChartFeatureHost manager, OrderEditorDataHolder fieldFormatterRegistry) {
        super(context, view, manager, fieldFormatterRegistry);
    }


    /**
     * Initializes only the children. super.onInit() is not called, so any setup in
     * DecimalInputView.onInit does not run for the composite itself.
     */
    @Override
    public void onInit() {
        for (DecimalInputView listener : listeners) {
            listener.onInit();
        }
    }


    /**
     * Starts from this view's own editability and ORs in each child's result, so the answer is
     * true if the composite or any child is editable. With no children it equals
     * super.isEditable(). For example, own false plus children false and true gives true. The
     * non-short-circuit |= still queries every child after one has returned true.
     */
    @Override
    public boolean isEditable() {
        boolean isEditable = super.isEditable();
        for (DecimalInputView listener : listeners) {
            isEditable |= listener.isEditable();
        }
        return isEditable;
    }

    /**
     * Forwards to each child in list order. If one child throws, the exception stops delivery to
     * the children after it; the same holds for every forwarding handler below.
     */
    @Override
    public void onOrderAccepted(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderAccepted(orderEntry);
        }
    }

    /**
     * Trading-state and session handlers pass the model or state object through unchanged, with no
     * filtering by instrument.
     */
    @Override
    public void onTradingStateChanged(InstrumentModel model) {
        for (TradingEventListener listener : listeners) {
            listener.onTradingStateChanged(model);
        }
    }


    @Override
    public void onSessionChanged(SessionState state) {
        for (TradingEventListener listener : listeners) {
            listener.onSessionChanged(state);
        }
    }


    @Override
    public void onTradingStateReset(InstrumentModel model) {
        for (TradingEventListener listener : listeners) {
            listener.onTradingStateReset(model);
        }
    }


    @Override
    public void onLimitAttachEnabledChanged(ProtectedOrderEditor editor) {
        for (TradingEventListener listener : listeners) {
            listener.onLimitAttachEnabledChanged(editor);
        }
    }


    @Override
    public void onStopAttachEnabledChanged(ProtectedOrderEditor editor) {
        for (TradingEventListener listener : listeners) {
            listener.onStopAttachEnabledChanged(editor);
        }
    }


    /**
     * Quote events are forwarded by entry alone. Children decide for themselves whether an entry
     * concerns them.
     */
    @Override
    public void onQuoteRemoved(AbstractOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onQuoteRemoved(entry);
        }
    }


    @Override
    public void onQuoteExpired(AbstractOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onQuoteExpired(entry);
        }
    }


    @Override
    public void onQuoteChanged(AbstractOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onQuoteChanged(entry);
        }
    }


    @Override
    public void onAlertCreated(AlertModel alert) {
        for (TradingEventListener listener : listeners) {
            listener.onAlertCreated(alert);
        }
    }


    @Override
    public void onAlertTriggered(AlertModel alert) {
        for (TradingEventListener listener : listeners) {
            listener.onAlertTriggered(alert);
        }
    }


    /**
     * The order lifecycle handlers from here on each map one-to-one to the same child method with
     * the same entry.
     */
    @Override
    public void onOrderSubmitted(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderSubmitted(orderEntry);
        }
    }


    @Override
    public void onOrderRejected(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderRejected(orderEntry);
        }
    }


    @Override
    public void onOrderPlaced(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderPlaced(orderEntry);
        }
    }


    @Override
    public void onOrderUpdated(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderUpdated(orderEntry);
        }
    }


    @Override
    public void onOrderCancelled(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderCancelled(orderEntry);
        }
    }


    @Override
    public void onOrderModified(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderModified(orderEntry);
        }
    }


    @Override
    public void onOrderFilled(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderFilled(orderEntry);
        }
    }


    @Override
    public void onOrderExpired(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderExpired(orderEntry);
        }
    }


    /**
     * Position events carry a CashOrderEntry rather than an AttachOrderEntry, but they fan out the
     * same way.
     */
    @Override
    public void onPositionOpened(CashOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onPositionOpened(entry);
        }
    }


    @Override
    public void onPositionUpdated(CashOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onPositionUpdated(entry);
        }
    }


    @Override
    public void onPositionClosed(CashOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onPositionOpened(entry);
        }
    }

    @Override
    public void onPositionSynced(CashOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onPositionSynced(entry);
        }
    }


    @Override
    public void onPositionReset(CashOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onPositionReset(entry);
        }
    }


    @Override
    public void onPositionLoaded(CashOrderEntry entry) {
        for (TradingEventListener listener : listeners) {
            listener.onPositionLoaded(entry);
        }
    }


    /**
     * The count is passed through unchanged to each child.
     */
    @Override
    public void onCounterUpdated(CounterModel counter, int count) {
        for (TradingEventListener listener : listeners) {
            listener.onCounterUpdated(counter, count);
        }
    }


    @Override
    public void onWatchlistRemoved(Watchlist watchlist) {
        for (TradingEventListener listener : listeners) {
            listener.onWatchlistChanged(watchlist);
        }
    }


    @Override
    public void onWatchlistChanged(Watchlist watchlist) {
        for (TradingEventListener listener : listeners) {
            listener.onWatchlistChanged(watchlist);
        }
    }


    @Override
    public void onWatchlistReset(Watchlist watchlist) {
        for (TradingEventListener listener : listeners) {
            listener.onWatchlistChanged(watchlist);
        }
    }


    /**
     * The error object is handed unchanged to each child, and the composite itself keeps no error
     * state.
     */
    @Override
    public void onErrorReceived(ErrorTO error) {
        for (TradingEventListener listener : listeners) {
            listener.onErrorReceived(error);
        }
    }


    @Override
    public void onOrderRestored(AttachOrderEntry orderEntry) {
        for (TradingEventListener listener : listeners) {
            listener.onOrderRestored(orderEntry);
        }
    }


    /**
     * Draft events pass the editor state object itself, so every child sees the same mutable
     * instance.
     */
    @Override
    public void onDraftSaved(OrderEditorStateImpl editor) {
        for (TradingEventListener listener : listeners) {
            listener.onDraftSaved(editor);
        }
    }


    @Override
    public void onDraftDeleted(OrderEditorStateImpl editor) {
        for (TradingEventListener listener : listeners) {
            listener.onDraftDeleted(editor);
        }
    }


    @Override
    public void onDraftChanged(OrderEditorStateImpl editor) {
        for (TradingEventListener listener : listeners) {
            listener.onDraftChanged(editor);
        }
    }


    /**
     * Balance reset and change both forward the same snapshot reference to every child.
     */
    @Override
    public void onBalanceReset(BalanceSnapshot balance) {
        for (TradingEventListener listener : listeners) {
            listener.onBalanceReset(balance);
        }
    }


    @Override
    public void onBalanceChanged(BalanceSnapshot balance) {
        for (TradingEventListener listener : listeners) {
            listener.onBalanceChanged(balance);
        }
    }

    /**
     * Appends to the end, so the new child is notified after all existing ones. No duplicate check
     * is done.
     */
    public void addListener(DecimalInputView viewListener) {
        listeners.add(viewListener);
    }

    /**
     * Appends the given children after the existing ones, in the argument's order. Only the
     * elements are kept, not the list passed in.
     */
    public void addAllListeners(ArrayList<DecimalInputView> viewListeners) {
        listeners.addAll(viewListeners);
    }

    /**
     * Replaces rather than appends, so the previous children stop receiving events. The varargs
     * array is copied into a fresh ArrayList because Arrays.asList alone is fixed-size, and later
     * addListener calls would throw UnsupportedOperationException on it. With no arguments, the
     * list becomes empty.
     */
    public void setListeners(DecimalInputView... viewListeners) {
        listeners = new ArrayList<>(Arrays.asList(viewListeners));
    }
}
