/*
 * Keeps one instrument's editable order and its entry-type state in step with a server feed of
 * order-editor results. Edits, entry-type changes and symbol changes build an OrderEditorRequest,
 * either a check or a full prepare, and push it to the attached feed. Each feed update is visited
 * back through visitError and visitValidationDetails. The fresh flag ties these together: full or
 * forced requests set it, the first applicable validation after that applies to the order,
 * notifies the listener and clears it, and readiness stays false while it is set. attach must come
 * before sending, since send and sendFull do nothing without a feed.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

public class InstrumentModel extends FeedEventSource.FeedCallback implements ResponseVisitor, OrderChangeListener {

    public final ErrorStringProvider strings;

    public final ErrorStringProvider secondaryStrings;

    public final OrderDataFactory factory;

    public final OrderEditorContextTO context;

    public Feed feed;

    /**
     * Last computed validity only; isReady also requires an attached, open feed.
     */
    public boolean ready;
    public boolean feedOpen;
    /**
     * Starts true so the first applicable validation initialises the order; set again by every
     * full or forced request that reaches a feed.
     */
    public boolean fresh = true;

    public OrderEntry state;

    public EditableOrder order;

    public TradingEventListener listener;

    /**
     * Starts at EMPTY and is replaced by every validation the feed delivers, applicable or not.
     */
    public OrderValidationDetailsTO validationDetails = OrderValidationDetailsTO.EMPTY;

    /**
     * The order is created with this model as its owner before context and strings are checked;
     * secondaryStrings is accepted as null.
     */
    public InstrumentModel(OrderDataFactory factory, OrderEditorContextTO context, String symbol, ErrorStringProvider strings, ErrorStringProvider secondaryStrings) {
        if (factory == null)
            throw new IllegalStateException("Order factory can't be null");
        this.factory = factory;
        order = factory.createOrder(symbol, this);
        listener = factory.getDefaultListener();
        if (context == null)
            throw new IllegalStateException("Context can't be null");
        this.context = context;
        if (strings == null)
            throw new IllegalStateException("String provider can't be null");
        this.strings = strings;
        this.secondaryStrings = secondaryStrings;
        state = new DefaultOrderData(this);
    }

    public void onAttached(Feed feed) {
        // No action
    }

    @Override
    public void onFeedClosed(Feed feed, ErrorTO error) {
        // Only the open flag drops and the feed stays attached, so isReady is false until the next
        // change notice.
        feedOpen = false;
    }

    public void onFailure(Feed feed, ErrorTO error) {
        // No action
    }

    @Override
    public void onFeedChanged(Feed feed) {
        // A change notice reopens the feed; the cast requires every result on this feed to be an
        // OrderEditorResponse.
        feedOpen = true;
        ((OrderEditorResponse) feed.currentResult()).accept(this);
    }

    @Override
    public void onOrderChanged(EditableOrder changedOrder) {
        // While fresh, a change only refreshes fields; once settled it also sends a full request
        // and leaves fresh false afterwards.
        if (!fresh) {
            sendFull();
            fresh = false;
        }
        getFactory().refreshFields(this);
    }

    @Override
    public void visitError(ErrorTO error) {
        getListener().onError(error);
    }

    @Override
    public void visitIssueDetails(OrderIssueDetailsTO issue) {
        // No action
    }

    @Override
    public void onOrderSaved(EditableOrder savedOrder) {
        // Saving forces a check request, marking the model fresh so the next validation is pushed
        // into the order again.
        send(true);
        getFactory().refreshFields(this);
    }

    @Override
    public void visitValidationDetails(OrderValidationDetailsTO validation) {
        this.validationDetails = validation;
        // Validation is stored, but applied to neither state nor order, when the entry type is
        // OrderEntryTypeTO.EMPTY.
        if (!OrderEntryTypeTO.EMPTY.equals(state.getEntryType()) && !(validation.getOrderValidation() instanceof EmptyOrderValidationParamsTO)) {
            // Only the first validation after a full or forced request is pushed into the order;
            // later ones update state alone.
            if (fresh) {
                order.applyValidation(validation);
            }
            state.onDetailsChanged(validation);
            if (fresh) {
                getListener().onInitialized(this);
                fresh = false;
                updateReady();
            }
        }
    }

    public boolean setEntryType(OrderEntryTypeTO entryType) {
        final boolean result;
        // A new entry type sends a check if the model had settled, or a full request while still
        // fresh. Either way fresh becomes true when a feed is attached, so updateReady turns ready
        // off until validation returns.
        if (!state.getEntryType().equals(entryType)) {
            state = factory.createOrderEntry(this, entryType, state);
            if (!fresh)
                send(true);
            else
                sendFull();
            updateReady();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public boolean setSymbol(String symbol) {
        boolean result = false;
        // Resets state before recreating the order, so the new order starts from default data; it
        // returns false for the same symbol.
        if (!order.buildParameters().getSymbol().equals(symbol)) {
            state = new DefaultOrderData(this);
            order = getFactory().createOrder(symbol, this);
            sendFull();
            result = true;
        }
        return result;
    }

    public void detach() {
        // Removes this model from the feed's listeners before dropping both references; isReady is
        // false afterwards since feed is null.
        if (feed != null)
            feed.removeListener(this);
        listener = null;
        feed = null;
    }

    public OrderEditorContextTO getContext() {
        return context;
    }

    public ErrorStringProvider getSecondaryStrings() {
        return secondaryStrings;
    }

    public Feed getFeed() {
        return feed;
    }

    public ErrorStringProvider getStrings() {
        return strings;
    }

    public OrderEntry getState() {
        return state;
    }

    public TradingEventListener getListener() {
        return listener;
    }

    public OrderDataFactory getFactory() {
        return factory;
    }

    public EditableOrder getOrder() {
        return order;
    }

    public OrderValidationDetailsTO getValidationDetails() {
        return validationDetails;
    }

    public boolean isReady() {
        return feed != null && feedOpen && ready;
    }

    /**
     * The old feed gets a full request after the disconnect notice and before the swap, since
     * sendFull targets the current feed.
     */
    public void attach(Feed feed) {
        if (this.feed != null) {
            this.feed.removeListener(this);
            order.saveState();
            sendFull();
        }
        this.feed = feed;
        if (this.feed != null) {
            // The new feed gets a committed order and a full request before this model starts
            // listening for its results.
            order.commit();
            sendFull();
            this.feed.addListener(this);
        }
    }

    public void setListener(TradingEventListener listener) {
        this.listener = listener;
        // A null argument is replaced by the factory default, so this method never leaves the
        // listener null.
        if (listener == null) {
            this.listener = this.factory.getDefaultListener();
        }
    }

    public void refresh() {
        // Sends a plain check without marking the model fresh, so the order's applied validation
        // and readiness are left as they are.
        send(false);
    }

    /**
     * Does nothing without a feed. force marks the model fresh, so the next validation
     * reinitialises the order.
     */
    public void send(boolean force) {
        if (feed == null) {
            return;
        }
        if (force) {
            fresh = true;
        }
        final OrderEditorRequest request = new OrderEditorRequest();
        // Besides checkOrder versus prepareOrder, the only difference from sendFull is
        // toTemplate(false) instead of toTemplate(true).
        request.checkOrder(context, state.toTemplate(false),  order.buildParameters());
        feed.updateRequest(request);
    }

    public void sendFull() {
        if (feed == null) {
            return;
        }
        fresh = true;
        final OrderEditorRequest request = new OrderEditorRequest();
        request.prepareOrder(context, state.toTemplate(true),  order.buildParameters());
        feed.updateRequest(request);
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
        // The listener is notified on every call, even when the value has not changed.
        listener.onReadyChanged(this);
    }

    public void updateReady() {
        // Not ready while a forced or full request awaits the server's check (a new entry type's
        // among them). The non-short-circuit & evaluates both isValid calls even when the first
        // returns false.
        setReady(!fresh && state != null && (state.isValid() & order.isEnabled()));
    }
}
