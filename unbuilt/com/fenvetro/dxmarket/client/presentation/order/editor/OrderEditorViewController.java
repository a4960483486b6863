/*
 * Runs an order editor screen whose layout, bindings, field ids and data subscriptions come from
 * the preferences provider registered for the current action type. Incoming data, such as
 * subscription values, lifecycle markers and validation results, flows through handleResponse.
 * There OrderEditorResponse objects call back onValidationDetails, onIssueDetails or onError, and
 * position responses become an account–position pair before everything reaches the base
 * controller. Lifecycle order matters: onStart records the state key, onResume attaches the
 * session subscription and value listeners and sends START_MARKER, and onPause detaches them and
 * sends STOP_MARKER. submitOrder and issueOrder send an OrderEditorRequest whose callback ends
 * loading and shows errors or resets the presenter.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder;
import com.fenvetro.dxmarket.client.presentation.common.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.ShowRiskyOrderConfirmationDialog;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.presentation.message.events.HideAllValidationNotificationEvent;
import com.fenvetro.dxmarket.client.presentation.message.events.ShowActionMessageEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.IssueOrderEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.OrderEditorValidationErrorEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.presentation.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.Arrays;
import java.util.List;

import q.AccountModel;
import q.AccountPositionPair;
import q.ActionHost;
import q.BaseViewController;
import q.ControllerContext;
import q.ControllerKeys;
import q.ErrorMessages;
import q.EventBus;
import q.EventVisitor;
import app.core.NavigationIds;
import q.OrderDialog;
import q.OrderEditorEnvironment;
import q.OrderEditorPresenter;
import q.OrderEntryFilter;
import q.OrderInfoPanel;
import q.OrderPanel;
import q.OrderPositionMapper;
import q.OrderResultListener;
import q.OrderSession;
import q.OrderState;
import q.RequestCallback;
import app.core.StringRes;
import q.Subscription;
import q.SubscriptionRequest;
import q.SupportedEntryTypeChecker;
import q.TrackCreateOrderEvent;
import q.TrackModifyPositionEvent;
import q.UIEvent;
import q.ValidationDialog;
import q.ValueListener;
import q.ViewBinding2;

public class OrderEditorViewController extends BaseViewController implements OrderResultListener, IndicationHelper.VisibilitySource {
    /**
     * Identity tokens sent through handleResponse to mark lifecycle points; they carry no data.
     * STOP goes out in onPause, START in onResume, PAUSE in onStop, RESET from dispatchReset and
     * QUANTITY after an order type change.
     */
    public static final Object STOP_MARKER = new Object();
    public static final Object START_MARKER = new Object();
    public static final Object PAUSE_MARKER = new Object();
    public static final Object RESET_MARKER = new Object();
    public static final Object QUANTITY_MARKER = new Object();

    public final AccountModelDataHolder accountHolder;
    public final OrderState orderState;
    /**
     * State key captured in onStart; onResume compares it with the current key to decide whether
     * the presenter must be reset.
     */
    public String lastKey;
    public final OrderEditorPresenter presenter;

    /**
     * Added to each provider subscription in onResume and removed in onPause; the same instance
     * must be used both times for removeListener to match.
     */
    public final ValueListener valueListener = new ValueListener.Adapter() {
        @Override
        public void onValueChanged(Subscription subscription) {
            handleResponse(subscription.getData());
        }
    };

    /**
     * Editor subscription owned by this controller across pause and resume; onResume hands it back
     * to the session and onPause only clears the session's reference.
     */
    public Subscription subscription;
    /**
     * Dialog currently shown, or null; its dismiss listener clears this field, and onPause and
     * validation errors dismiss it.
     */
    public OrderDialog dialog;

    /**
     * Filled lazily by getFieldIds; an empty array counts as not cached, so the provider is asked
     * again.
     */
    public int[] cachedFieldIds;

    public OrderEditorViewController(Context context, OrderEditorPresenter presenter, OrderState orderState, AccountModelDataHolder accountHolder) {
        super(context);
        this.accountHolder = accountHolder;
        this.orderState = orderState;
        this.presenter = presenter;
    }

    public final void dispatchReset() {
        handleResponse(RESET_MARKER);
    }

    @Override
    public IndicationHelper getIndicationHelper() {
        return indicationHelper;
    }

    @Override
    public void handleResponse(Object response) {
        // Visitor dispatch: the response calls back onError, onValidationDetails or onIssueDetails
        // on this controller, and then still falls through to the base handler at the end.
        if (response instanceof OrderEditorResponse) {
            ((OrderEditorResponse) response).accept(this);
        }
        if (response instanceof PositionResponseTO) {
            OrderSession session = getOrderSession();
            AccountModel accountModel = accountHolder.getAccountModel();
            // Without an account model the mapping is done against an empty account list, so a
            // pair is still built.
            AccountTO account = OrderPositionMapper.mapAccount(accountModel != null ? accountModel.getAccounts() : ListTO.empty(), session);
            PositionTO position = OrderPositionMapper.mapPosition((PositionResponseTO) response, session);
            super.handleResponse(new AccountPositionPair(account, position));
        }
        // Every response reaches the base controller here, including markers and responses already
        // handled above; a position response therefore arrives twice, first as a pair and then
        // raw.
        super.handleResponse(response);
    }

    /**
     * For action EDIT_ORDER the key is "oe_EDIT_ORDER"; onResume uses the same string as the
     * subscription request key.
     */
    public final String buildStateKey() {
        return "oe_" + getActionType().name();
    }

    @Override
    public Subscription getSubscription() {
        return subscription;
    }

    @Override
    public int getPreferredLayout() {
        return getPreferencesProvider().getLayoutId();
    }

    @Override
    public ViewBinding2[] createActions(View view) {
        // Appends two bindings to the provider's own: the order panel and then the info panel. If
        // the provider returns 3, the result has 5 entries, with the order panel at index 3 and
        // the info panel at index 4. The info panel is built first because the order panel takes
        // it as an argument.
        ViewBinding2[] actions = getPreferencesProvider().createActions(getContext(), view, this, orderState, accountHolder);
        OrderInfoPanel orderInfoPanel = new OrderInfoPanel(getContext(), view, this, orderState);
        ViewBinding2[] allActions = Arrays.copyOf(actions, actions.length + 2);
        allActions[allActions.length - 2] = createOrderPanel(getContext(), view, this, getPreferencesProvider().getEnvironment(), orderState, accountHolder, orderInfoPanel);
        allActions[allActions.length - 1] = orderInfoPanel;
        return allActions;
    }

    /**
     * With an empty list, or one with no entry passing SupportedEntryTypeChecker, a validation
     * error event with the no_order_types message is fired and EMPTY is returned. Otherwise the
     * current type is kept when an entry in the passed list has the same id.
     */
    public final OrderEntryTypeTO pickEntryType(ListTO<OrderEntryTypeTO> list) {
        if (list.isEmpty() || OrderEntryFilter.filter(list, getContext(), new SupportedEntryTypeChecker()).isEmpty()) {
            ErrorTO error = new ErrorTO();
            error.setMessage(getContext().getString(StringRes.no_order_types));
            getEventDispatcher().fire(new OrderEditorValidationErrorEvent(this, error));
            return OrderEntryTypeTO.EMPTY;
        } else {
            OrderEntryTypeTO currentEntry = orderState.getEntryType();
            OrderEntryTypeTO firstEntry = OrderEntryFilter.filter(list, getContext(), new SupportedEntryTypeChecker()).get(0);
            // Keeps the current type when the new list has one with the same id; otherwise falls
            // back to the first supported entry.
            if (!OrderEntryTypeTO.EMPTY.equals(currentEntry)) {
                for (OrderEntryTypeTO entry : list) {
                    if (entry.getId().equals(currentEntry.getId())) {
                        return entry;
                    }
                }
            }
            return firstEntry;
        }
    }

    public OrderSession getOrderSession() {
        return orderState.getSession();
    }

    @Override
    public void onError(ErrorTO error) {

    }

    public OrderEditorActionEnum getActionType() {
        return orderState.getActionType();
    }

    public OrderValidationDetailsTO lastValidation;

    /**
     * Stores the details for submitOrder. Params of type EmptyOrderValidationParamsTO lead to
     * picking and applying an order type from the offered entry types; any other params refresh
     * the state and push data to the base controller.
     */
    @Override
    public void onValidationDetails(OrderValidationDetailsTO details) {
        lastValidation = details;
        if (details.getParams() instanceof EmptyOrderValidationParamsTO) {
            changeOrderType(pickEntryType(details.getEntryTypes()));
        } else {
            updateState();
            // The controller-keys subscription data goes through handleResponse, so it gets the
            // same visitor and position handling as any other response.
            handleResponse(getHostActivity().getControllerContext()
                    .subscribe(ControllerKeys.INSTANCE)
                    .getData());
            // Goes straight to the base handler, skipping the visitor dispatch in handleResponse.
            super.handleResponse(lastValidation.getDetails());
        }
    }

    /**
     * Looked up on every call by the current action type, so a changed action type picks up a
     * different provider; only getFieldIds caches its result.
     */
    public final OrderEditorActionPreferencesProvider getPreferencesProvider() {
        return getHostActivity().getPreferencesRegistry().getProvider(getActionType());
    }

    @Override
    public void onIssueDetails(OrderIssueDetailsTO details) {

    }

    @Override
    public int getVisibility() {
        // Reports INVISIBLE to the IndicationHelper, which uses this controller as its visibility
        // source.
        return View.INVISIBLE;
    }

    @Override
    public OrderEditorRequest createRequest() {
        return null;
    }

    /**
     * Returns false and sends RESET_MARKER when there is no controller context, no session, or the
     * session is not ready. Otherwise it shows progress, marks the state as loading, and sends a
     * request built from the instrument, quantity and price. True means the request was sent, not
     * accepted. Loading stays set until the callback or onPause clears it.
     */
    public boolean issueOrder() {
        ControllerContext vc = getHostActivity().getControllerContext();
        OrderSession session = getOrderSession();
        if (vc == null || session == null || !session.isReady()) {
            dispatchReset();
            return false;
        }

        showProgressView();

        orderState.setLoading(true);

        OrderEditorRequest request = new OrderEditorRequest();

        request.setParams(session.getInstrument(),
                session.getQuantityField().getQuantity(false),
                session.getPriceField().getPrice());

        // Only CREATE and MODIFY_POSITION post a tracking event; every other action sends the
        // request untracked.
        switch (orderState.getActionType()) {
            case CREATE:
                EventBus.getInstance().post(new TrackCreateOrderEvent(session.getSource().getDetails().getInstrument().getSymbol()));
                break;
            case MODIFY_POSITION:
                EventBus.getInstance().post(new TrackModifyPositionEvent(session.getSource().getDetails().getInstrument().getSymbol(), session.getInstrument().getSymbol()));
                break;
        }

        vc.getRequestSender(OrderEditorRequestProvider.INSTANCE).send(request, requestCallback);
        return true;
    }

    /**
     * Static helper so the anonymous callback can end loading on its outer controller.
     */
    private static void finishLoading(OrderEditorViewController o) {
        o.resetLoadingState();
    }

    /**
     * Found in createView and null when the layout has no progress view, so both show and hide
     * check it first.
     */
    public View progressView;
    public IndicationHelper indicationHelper;

    private void hideProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void showProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView() {
        // Created before super.createView, so the helper already exists while the base view is
        // built.
        indicationHelper = new IndicationHelper(getContext(), this);
        indicationHelper.setVisibilitySource(this);
        View root = super.createView();
        progressView = root.findViewById(NavigationIds.progress);
        // Registers this controller with the event dispatcher so its events reach handleEvent.
        getEventDispatcher().register(this);
        View actionButtonView = root.findViewById(NavigationIds.action_button);
        if (actionButtonView != null) {
            // The button goes through submitOrder rather than issueOrder, so the confirmation
            // check and session readiness check apply.
            actionButtonView.setOnClickListener(v -> submitOrder());
        }
        return root;
    }

    @Override
    public boolean handleEvent(UIEvent event) {
        // The local processor sees the event first; the base controller handles it only when the
        // processor returns false.
        return event.accept(eventProcessor) || super.handleEvent(event);
    }

    /**
     * Handlers that return false, such as close fragment, show dialog, or issue order when sending
     * failed, let the base controller handle the same event too.
     */
    public final EventVisitor eventProcessor = new DefaultUIEventProcessor() {

        @Override
        public boolean onCloseFragment(CloseFragmentEvent fr) {
            orderState.setLoading(false);
            return false;
        }

        @Override
        public boolean onValidationError(OrderEditorValidationErrorEvent fr) {
            // Validation errors are ignored while a request is loading. showValidationError
            // returns true in every case, so the presenter is reset whenever an error is handled
            // here.
            if (!orderState.isLoading()) {
                if (dialog != null)
                    dialog.dismiss();
                if (showValidationError(fr.getError())) {
                    presenter.reset();
                }
            }
            return true;
        }

        @Override
        public boolean onShowDialog(ShowDialogFragmentEvent fr) {
            presenter.showDialog(fr.getDialogFragment());
            // Returning false lets the base controller also receive the dialog event fired from
            // showDialog.
            return false;
        }

        @Override
        public boolean onIssueOrder(IssueOrderEvent fr) {
            // The result of issueOrder decides whether the base controller also sees this event.
            return issueOrder();
        }

        @Override
        public boolean onHideValidation(HideAllValidationNotificationEvent fr) {
            presenter.hideValidation(fr);
            return true;
        }

        @Override
        public boolean onExpirationSelected(ExpirationSelectorEvent fr) {
            presenter.changeExpiration(fr.getExpiration());
            return true;
        }

        @Override
        public boolean onInvalidate(InvalidateEvent fr) {
            getIndicationHelper().hideIndication();
            return true;
        }

        @Override
        public boolean onOrderTypeSelected(OrderTypeSelectorEvent fr) {
            presenter.selectOrderType(fr.getSelection());
            return true;
        }

        @Override
        public boolean onRiskyOrder(ShowRiskyOrderConfirmationDialog fr) {
            return true;
        }

        @Override
        public boolean onChangeOrderType(ChangeOrderTypeEvent fr) {
            changeOrderType(fr.getOrderType());
            return true;
        }
    };

    /**
     * Single callback instance passed with every request sent by issueOrder.
     */
    public final RequestCallback<OrderEditorRequest, OrderEditorResponse> requestCallback = new RequestCallback<OrderEditorRequest, OrderEditorResponse>() {
        @Override
        public void onResult(OrderEditorRequest request, OrderEditorResponse response) {
            handleResult(request, response);
        }

        @Override
        public void onError(OrderEditorRequest request) {
            handleError(request);
        }

        private void handleResult(OrderEditorRequest request, OrderEditorResponse response) {
            // Loading ends before the result is inspected, so progress is hidden whether the
            // result is an error or a success.
            finishLoading(OrderEditorViewController.this);
            // An error result is shown to the user, issue details reset the presenter, and
            // validation details are ignored here.
            response.accept(new OrderResultListener() {
                @Override
                public void onError(ErrorTO error) {
                    showValidationError(error);
                }

                @Override
                public void onValidationDetails(OrderValidationDetailsTO details) {

                }

                @Override
                public void onIssueDetails(OrderIssueDetailsTO details) {
                    presenter.reset();
                }
            });
        }


        private void handleError(OrderEditorRequest request) {
            // finishLoading hides the progress view too, so this earlier hide only repeats it.
            hideProgressView();
            finishLoading(OrderEditorViewController.this);
        }
    };

    /**
     * Factory method kept separate so a subclass can supply a different order panel to
     * createActions.
     */
    public OrderPanel createOrderPanel(Context context, View v, ActionHost actionHost, OrderEditorEnvironment environment, OrderState orderState, AccountModelDataHolder accountHolder, OrderInfoPanel orderInfoPanel) {
        return new OrderPanel(context, v, actionHost, environment, orderState, accountHolder, orderInfoPanel);
    }

    public void submitOrder() {
        // Does nothing until a validation has arrived. When confirmation is required only the
        // dialog is shown, and the order is not issued here.
        if (lastValidation != null) {
            if (lastValidation.isConfirmationRequired()) {
                showDialog(new ValidationDialog(orderState));
                return;
            }
            OrderSession session = getOrderSession();
            if (session.isReady()) {
                // The quantity field is refreshed before issueOrder reads the quantity from it.
                session.getQuantityField().refresh();
                issueOrder();
            } else {
                dispatchReset();
            }
        }
    }

    /**
     * Acts only when a session exists and applyOrderType returns true. QUANTITY_MARKER is then
     * posted to the view's message queue, so it is handled on a later UI pass rather than during
     * the current call.
     */
    public void changeOrderType(OrderEntryTypeTO ot) {
        OrderSession session = orderState.getSession();
        if (session != null && session.applyOrderType(ot)) {
            getView().post(() -> handleResponse(QUANTITY_MARKER));
        }
    }

    /**
     * Errors with code error_order_validation_code_1006 produce no message; all others are
     * formatted into an action message. The result is always true, which callers use to reset the
     * presenter.
     */
    public boolean showValidationError(ErrorTO error) {
        if (!error.getCode().equals("error_order_validation_code_1006")) {
            getEventDispatcher().fire(ShowActionMessageEvent.builder(this)
                    .setMessage(ErrorMessages.format(getContext().getResources(), error))
                    .build());
        }
        return true;
    }

    @Override
    public void onStart() {
        // The key is captured before super.onStart, so onResume can detect a change of action type
        // while the screen was not resumed.
        lastKey = buildStateKey();
        super.onStart();
    }

    /**
     * The dismiss listener clears the field, so later dismiss calls in onPause and
     * onValidationError skip a dialog that is already gone. The fired event reaches onShowDialog,
     * which asks the presenter to show it.
     */
    public final void showDialog(OrderDialog du) {
        dialog = du;
        du.setOnDismissListener(d -> dialog = null);
        dialog.getResults().subscribe(this);
        getEventDispatcher().fire(new ShowDialogFragmentEvent(OrderEditorViewController.class, dialog));
    }

    @Override
    public void onStop() {
        super.onStop();
        // PAUSE_MARKER goes to handlers only after the base controller has stopped.
        handleResponse(PAUSE_MARKER);
    }

    /**
     * Hides progress and clears loading; used by the request callback and by onPause.
     */
    public final void resetLoadingState() {
        hideProgressView();
        orderState.setLoading(false);
    }

    /**
     * Reconciles the subscription in three cases. If neither controller nor session has one, it
     * subscribes under the state key and stores it in the session. If only the session has one,
     * the controller adopts it and clears it from the session. If the controller already has one,
     * it is given back to the session.
     */
    @Override
    public void onResume() {
        OrderSession session = getOrderSession();
        if (session != null) {
            if (subscription == null) {
                subscription = session.getSubscription();
                if (subscription == null) {
                    ControllerContext vc = getHostActivity().getControllerContext();
                    session.setSubscription(subscription = vc.subscribe(new SubscriptionRequest(OrderEditorRequestProvider.INSTANCE, "oe_" + getActionType().name())));
                } else {
                    session.clearSubscription();
                }
            } else {
                session.setSubscription(subscription);
            }
        }
        super.onResume();

        restoreState();
        // a different action type than at start needs a fresh editor state
        if (!lastKey.equals(buildStateKey())) {
            presenter.reset();
        }

        ControllerContext vc = getHostActivity().getControllerContext();
        if (vc != null && session != null) {
            // The raw list is cast to subscriptions, so any other element type throws
            // ClassCastException. onPause asks the provider again and removes the listener from
            // that list.
            for (Subscription s : (List<Subscription>) getPreferencesProvider().getSubscriptions(session, vc)) {
                s.addListener(valueListener);
            }
        }
        // START_MARKER goes out only after the state has been restored and listeners are attached.
        handleResponse(START_MARKER);
    }

    @Override
    public void onPause() {
        // The dialog is closed before the base pause, with state loss allowed.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        ((InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Hiding the validation goes through handleEvent, so the processor asks the presenter to
        // hide validation as it would for a dispatched event.
        handleEvent(new HideAllValidationNotificationEvent(this));
        resetLoadingState();
        super.onPause();


        ControllerContext vc = getHostActivity().getControllerContext();
        OrderSession session = getOrderSession();
        if (vc != null && session != null) {
            for (Subscription s : (List<Subscription>) getPreferencesProvider().getSubscriptions(session, vc)) {
                s.removeListener(valueListener);
            }
        }
        handleResponse(STOP_MARKER);

        // Only the session's reference is cleared; the controller keeps its subscription, so the
        // next onResume takes the branch that hands it back.
        if (session != null) {
            session.setSubscription(null);
        }

    }

    @Override
    public void onValueChanged(Subscription subscription) {
        // Does the same as valueListener: subscription data goes through handleResponse.
        handleResponse(subscription.getData());
    }

    @Override
    public int[] getFieldIds() {
        // The provider is consulted only while nothing non-empty is cached. If its ids change
        // later, for example under another action type, the cached ids are still returned.
        if (cachedFieldIds == null || cachedFieldIds.length == 0) {
            cachedFieldIds = getPreferencesProvider().getFieldIds();
        }
        return cachedFieldIds;
    }
}
