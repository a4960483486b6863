/*
 * Runs an order editor screen by resolving a feed for the editor, listening to it and to the feeds
 * the action preferences supply, and passing every result through onDataReceived on the main
 * thread. Editor responses are visited here. Validation details with empty params lead to choosing
 * an order entry type; any other details push the positions feed's result and then the quote to
 * the base class. Submitting locks the button and shows the loading view, builds a modify request
 * and starts it, and the request callback unlocks both. onStart attaches the feed and listeners
 * that onStop detaches, and onResume records the editor key that a later onStart compares. UI
 * events go first to the inner processor, then to the base class.
 */
package com.fenvetro.dxmarket.client.ui.order.editor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ChangeOrderTypeEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ExpirationSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderEditorValidationErrorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.OrderTypeSelectorEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.ShowDialogFragmentEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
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

import com.fenvetro.pipestone.client.api.actions.ActionId;

import java.util.Arrays;
import java.util.List;

import app.core.PositionModifySendClickEvent;
import app.core.OrderEntryTypeFilter;
import app.core.StringResources;
import app.core.ViewBinderBase;
import app.core.OrderEditorDataHolder;
import app.core.ApiClient;
import app.core.OrderSendClickEvent;
import app.core.InstrumentModel;
import app.core.ManagerHolder;
import app.core.OrderEditorFactory;
import app.core.Feed;
import app.core.ResponseVisitor;
import app.core.ListFilters;
import app.core.OrderValidationPage;
import app.core.ConfigKeys;
import app.core.ObjectPair;
import app.core.BaseViewController;
import androidx.fragment.app.DialogFragment;
import app.core.FeedKey;
import app.core.OrderErrorMessageResolver;
import app.core.FeedEventSource;
import app.core.AppResourceIds;
import app.core.RequestCallback;
import app.core.UiEvent;
import app.core.UiEventVisitor;

public class OrderEditorViewController
    extends BaseViewController
    implements ResponseVisitor, IndicationHelper.VisibilityProvider {

  /**
   * Distinct plain marker instances pushed through onDataReceived to signal reset, open, close and
   * an entry-type change; they carry no data, so only identity tells them apart.
   */
  public static final Object RESET_MARKER = new Object();
  public static final Object OPEN_MARKER = new Object();
  public static final Object CLOSE_MARKER = new Object();
  public static final Object CHANGE_TYPE_MARKER = new Object();

  /**
   * Found in onCreateView and may be null if the layout lacks it, which the show and hide helpers
   * allow for.
   */
  public View loadingView;

  /**
   * Set on every validation-details visit; onSubmitClicked does nothing while it is still null.
   */
  public OrderValidationDetailsTO lastValidationDetails;

  /**
   * Resolved in onStart and kept across stops, so a later start reattaches the same feed.
   */
  public Feed editorHandle;

  public final OrderEditorDataHolder orderModel;

  public final AccountModelDataHolder accountHolder;

  /**
   * View ids from the action preferences, fetched again by getIndices whenever this is null or
   * empty.
   */
  public int[] cachedIndices;

  /**
   * When set, it is dismissed on stop and before a validation error is shown.
   */
  public DialogFragment dialogFragment;

  /**
   * Editor key recorded in onResume and compared in onStart to decide whether the presenter
   * refreshes.
   */
  public String previousEditorKey;

  /**
   * Disabled by submitOrder and re-enabled by unlockSubmit.
   */
  public View submitButton;

  public final OrderEditorPresenter editorPresenter;

  public IndicationHelper indicationHelper;

  public final Notifier notifier;

  public OrderEditorViewController(Context context,
                                   OrderEditorPresenter editorPresenter,
                                   OrderEditorDataHolder model,
                                   AccountModelDataHolder accountHolder,
                                   Notifier notifier) {
    super(context);
    this.accountHolder = accountHolder;
    this.orderModel = model;
    this.editorPresenter = editorPresenter;
    this.notifier = notifier;
  }

  private void hideLoadingView() {
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
  }

  private void showLoadingView() {
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public boolean handleEvent(UiEvent event) {
    // The base class sees an event only when the processor returns false, as it does for
    // close-fragment and show-dialog events, so both handlers run for those.
    return event.dispatch(uiEventProcessor) || super.handleEvent(event);
  }

  @Override
  public void onDataReceived(Object data) {
    // An editor response is visited here and then still passed raw to the base class at the end.
    if (data instanceof OrderEditorResponse) {
      ((OrderEditorResponse) data).accept(this);
    }
    // A position response reaches the base class twice: first as an account/position pair for the
    // current order state, then unchanged.
    if (data instanceof PositionResponseTO) {
      ListTO<AccountTO> accounts;
      if (accountHolder.getAccountProvider() != null) {
        accounts = accountHolder.getAccountProvider().getAccounts();
      } else {
        // With no account provider, findAccountFor gets an empty list to search.
        accounts = ListTO.getEmpty();
      }
      AccountTO account = OrderEditorFactory.findAccountFor(accounts, getOrderState());
      PositionTO position = OrderEditorFactory.findPositionFor((PositionResponseTO) data, getOrderState());
      super.onDataReceived(new ObjectPair(account, position));
    }
    super.onDataReceived(data);
  }

  @Override
  public Feed getFeed() {
    return editorHandle;
  }

  @Override
  public void onFeedUpdated(Feed feedHandle) {
    // Reposts to the main looper so the data handling runs on the main thread whatever thread
    // reported the update.
    new Handler(Looper.getMainLooper()).post(() -> onDataReceived(feedHandle.currentResult()));
  }

  @Override
  public int getDefaultPageIndex() {
    return 0;
  }

  @Override
  public ViewBinderBase[] getPages(View rootView) {
    ViewBinderBase[] pages = getActionPreferences()
            .createViewHolders(getContext(), rootView, this, orderModel, accountHolder);
    OrderValidationPage orderValidationPage = new OrderValidationPage(getContext(), rootView, this, orderModel);
    // Builds the page list as the preferences' pages plus the validation page at the end.
    final ViewBinderBase[] models = Arrays.copyOf(pages, pages.length + 1);
    // With three preference pages, copyOf yields four slots with the last one null, and this fills
    // it, so the validation page sits at index 3.
    models[models.length - 1] = orderValidationPage;
    return models;
  }

  public final void postResetMarker() {
    // Used when the order state is not ready to submit.
    onDataReceived(RESET_MARKER);
  }

  public final String buildEditorKey() {
    // For the CREATE action this gives "oe_CREATE", the same string onStart uses as the feed key.
    return "oe_" + getActionType().name();
  }

  /**
   * Chooses the entry type to apply. If the list is empty, or no entry survives the entry-type
   * filter, a validation error event is posted and EMPTY is returned. Otherwise the entry whose
   * type matches the current one is returned, falling back to the first entry the filter accepts.
   */
  public final OrderEntryTypeTO pickEntryType(ListTO<OrderEntryTypeTO> entries) {
    // The filter runs here for the emptiness check and again below to get the first accepted
    // entry.
    if (entries.size() == 0 ||
            ListFilters.filter(entries, getContext(), new OrderEntryTypeFilter()).size() == 0) {
      ErrorTO error = new ErrorTO();
      error.setMessage(getContext().getString(StringResources.order_types_unavailable));
      getEventBus().fireEvent(new OrderEditorValidationErrorEvent(this, error));
      return OrderEntryTypeTO.EMPTY;
    }
    OrderEntryTypeTO previous = orderModel.getEntryType();
    OrderEntryTypeTO first = ListFilters.filter(entries, getContext(), new OrderEntryTypeFilter()).get(0);
    // The match is searched in the unfiltered list, so a previous type the filter rejects can
    // still be returned; with no previous type the first accepted entry wins.
    if (!OrderEntryTypeTO.EMPTY.equals(previous)) {
      for (OrderEntryTypeTO entryType : entries) {
        if (entryType.getType().equals(previous.getType())) {
          return entryType;
        }
      }
    }
    return first;
  }

  @Override
  public void visitValidationDetails(OrderValidationDetailsTO validationDetails) {
    // Stored before branching so a later submit click can act even when an entry type change is
    // all that follows.
    lastValidationDetails = validationDetails;
    // Empty validation params return early, and no quote is forwarded in that case.
    if (validationDetails.getOrderValidation() instanceof EmptyOrderValidationParamsTO) {
      changeOrderType(pickEntryType(validationDetails.getAvailableOrderTypes()));
      return;
    }
    ApiClient apiClient = getApiClient();
    if (apiClient != null) {
      // Pending state is cleared before the positions feed's current result is pushed through
      // onDataReceived. After that, the latest quote is passed straight to the base class.
      clearPending();
      onDataReceived(apiClient.getFeed(ConfigKeys.POSITIONS).currentResult());
    }
    // Forwards the quote directly to the base class, skipping this class's response handling.
    super.onDataReceived(lastValidationDetails.getQuote());
  }

  @Override
  public void visitIssueDetails(OrderIssueDetailsTO orderIssueDetails) {
  }

  @Override
  public void visitError(ErrorTO error) {
  }

  /** The client the editor's feeds and requests go through: the app's, read through the model's host. */
  public ApiClient getApiClient() {
    return orderModel.getHost().getFeedProvider();
  }

  public InstrumentModel getOrderState() {
    return orderModel.getInstrumentModel();
  }

  public OrderEditorActionEnum getActionType() {
    return orderModel.getActionType();
  }

  public final OrderEditorActionPreferencesProvider getActionPreferences() {
    return orderModel.getActionPreferences();
  }

  @Override
  public int getLayoutType() {
    return 4;
  }

  @Override
  public int getLayoutId() {
    return getActionPreferences().getLayoutId();
  }

  @Override
  public View onCreateView() {
    // The helper is built and given this controller as listener before the base view is created.
    indicationHelper = new IndicationHelper(getContext(), this);
    indicationHelper.setListener(this);
    View view = super.onCreateView();
    loadingView = view.findViewById(AppResourceIds.loading_view);
    // The controller registers on the event bus only once its view exists.
    getEventBus().addListener(this);
    submitButton = view.findViewById(AppResourceIds.submit_button);
    if (submitButton != null) {
      // Clicks reach onSubmitClicked only when the layout has a submit button.
      submitButton.setOnClickListener(v -> onSubmitClicked());
    }
    return view;
  }

  public boolean submitOrder() {
    // The order must be ready; otherwise a reset marker is posted and false returned with nothing
    // locked.
    if (getOrderState().isReady()) {
      showLoadingView();
      submitButton.setEnabled(false);
      orderModel.setSubmitting(true);
      OrderEditorRequest request = new OrderEditorRequest();
      request.modifyOrder(
              getOrderState().getContext(),
              getOrderState().getState().toTemplate(false),
              getOrderState().getOrder().buildParameters());

      // Only CREATE and MODIFY_POSITION record a tracking event; other action types skip tracking.
      switch (orderModel.getActionType()) {
        case CREATE:
          ManagerHolder.getRegistry().track(new OrderSendClickEvent(
              getOrderState().getOrder().buildParameters().getSymbol()));
          break;
        case MODIFY_POSITION:
          ManagerHolder.getRegistry().track(new PositionModifySendClickEvent(
              getOrderState().getOrder().buildParameters().getSymbol(),
                  getOrderState().getContext().getPositionId()
                  ));
          break;
      }

      // The result arrives later through requestCallback, which unlocks the button and hides the
      // loading view.
      getApiClient().getAction(OrderEditorRequestProvider.INSTANCE)
              .start(request, requestCallback);
      return true;
    }
    postResetMarker();
    return false;
  }
  @Override
  public OrderEditorRequest createRequest() {
    return null;
  }

  public void onSubmitClicked() {
    if (lastValidationDetails != null) {
      lastValidationDetails.isConfirmationWasRequested();
      if (getOrderState().isReady()) {
        // The order is committed before submitOrder, which checks readiness again after the
        // commit.
        getOrderState().getOrder().commit();
        submitOrder();
        return;
      }
      postResetMarker();
    }
  }

  public void changeOrderType(OrderEntryTypeTO orderType) {
    // The change marker is posted on the view's queue only when setEntryType returns true.
    if (getOrderState().setEntryType(orderType)) {
      getView().post(() -> onDataReceived(CHANGE_TYPE_MARKER));
    }
  }

  public boolean showErrorDialog(ErrorTO errorTO) {
    // The error code "error_order_validation_code_1006" produces no notification; every other code
    // is notified with the resolved message as both title and description.
    switch (errorTO.getErrorCode()) {
      case "error_order_validation_code_1006":
        break;
      default:
        notifier.send(notifier.builder()
                .setTitle(OrderErrorMessageResolver.resolveMessage(getContext().getResources(), errorTO))
                .setDescription(OrderErrorMessageResolver.resolveMessage(getContext().getResources(), errorTO))
                .create());
    }
    // The result is true on every path, so onValidationError always refreshes the presenter after
    // this call.
    return true;
  }

  /**
   * Registered on the preference feeds in onStart and removed in onStop; like onFeedUpdated, it
   * reposts each result to the main thread.
   */
  public final FeedEventSource.FeedCallback updateListener = new FeedEventSource.FeedCallback() {

    @Override
    public void onFeedChanged(Feed feedHandle) {
      new Handler(Looper.getMainLooper()).post(() -> OrderEditorViewController.this.onDataReceived(feedHandle.currentResult()));
    }
  };

  @Override
  public void onResume() {
    // Recorded on each resume, so the comparison in onStart uses the key from the last resume.
    previousEditorKey = buildEditorKey();
    super.onResume();
  }

  /**
   * Both outcomes are reposted to the main thread, and the request argument handed on is null in
   * both cases.
   */
  public final RequestCallback requestCallback = new RequestCallback() {
    @Override
    public void onResult(ActionId actionId, final Object response) {
      // The session answers on its own thread; the form is the main thread's.
      new Handler(Looper.getMainLooper()).post(() -> handleResponse(null, (OrderEditorResponse) response));
    }

    @Override
    public void onLost(ActionId actionId) {
      new Handler(Looper.getMainLooper()).post(() -> handleFailure(null));
    }

    public void handleFailure(final OrderEditorRequest request) {
      // unlockSubmit hides the loading view again, so the extra call has no further effect.
      hideLoadingView();
      unlockSubmit();
    }

    public void handleResponse(final OrderEditorRequest request, OrderEditorResponse response) {
      // The button is unlocked before the response is visited, so an error notification appears
      // with submit already enabled.
      unlockSubmit();
      response.accept(new ResponseVisitor() {
        @Override
        public void visitValidationDetails(OrderValidationDetailsTO validationDetails) {
          // no OP.
        }

        @Override
        public void visitIssueDetails(OrderIssueDetailsTO orderIssueDetails) {
          // An issue-details answer refreshes the presenter, while validation details in a submit
          // answer are ignored.
          editorPresenter.refresh();
        }

        @Override
        public void visitError(ErrorTO error) {
          showErrorDialog(error);
        }
      });
    }
  };

  public final void unlockSubmit() {
    // Called from the request callback and from onStop, so a stop during submission also clears
    // the submitting flag.
    hideLoadingView();
    submitButton.setEnabled(true);
    orderModel.setSubmitting(false);
  }
  @Override
  public void onStart() {
    // Feed resolution: keep an existing handle, otherwise reuse the order state's feed, otherwise
    // create one keyed by action type and attach the order state to it. When the state already
    // has a feed, it stays attached and this controller keeps it too.
    if (editorHandle == null) {
      if (getOrderState() != null) {
        // Reuses the feed the order state already holds, which stays attached without a new attach
        // call.
        editorHandle = getOrderState().getFeed();
      }
      if (editorHandle == null) {
        editorHandle = getApiClient().getFeed(
                new FeedKey(
                        OrderEditorRequestProvider.INSTANCE,
                        "oe_" + getActionType().name()
                )
        );
        getOrderState().attach(editorHandle);
      }
    } else {
      getOrderState().attach(editorHandle);
    }
    super.onStart();

    // Pages refresh after the base start, before the presenter check and feed listeners are set
    // up.
    refreshPages();
    // Asks the presenter to refresh only when the editor key differs from the one recorded in
    // onResume; before any onResume none is recorded, and nothing is refreshed.
    if (previousEditorKey != null && !previousEditorKey.equals(buildEditorKey())) {
      editorPresenter.refresh();
    }
    ApiClient apiClient = getApiClient();
    if (apiClient != null) {
      // Listeners are attached to the feeds the preferences create for the current state. onStop
      // asks for that list again to detach, so removal only matches if getFeeds returns the
      // same feed objects both times.
      for (Feed feedHandle : (List<Feed>) getActionPreferences().getFeeds(getOrderState(), apiClient)) {
        feedHandle.addListener(updateListener);
      }
    }
    // The open marker is sent last, after feeds and listeners are in place.
    onDataReceived(OPEN_MARKER);
  }

  @Override
  public void onStop() {
    if (dialogFragment != null) {
      // dismissAllowingStateLoss lets the dialog close even when the state may already be saved.
      dialogFragment.dismissAllowingStateLoss();
    }
    InputMethodManager inputMethodManager =
        (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard from this view's window before the form goes away.
    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    // Unlocks submit even if a request is still running, so the screen never returns with the
    // button disabled.
    unlockSubmit();
    super.onStop();
    ApiClient apiClient = getApiClient();
    if (apiClient != null) {
      // Detaches from the feeds that getFeeds returns at this point, mirroring the attach in
      // onStart.
      for (Feed feedHandle : (List<Feed>) getActionPreferences().getFeeds(getOrderState(), apiClient)) {
        feedHandle.removeListener(updateListener);
      }
    }
    // The close marker is delivered while the order state is still attached to the feed.
    onDataReceived(CLOSE_MARKER);
    // Detaches the order state; the kept editorHandle is attached again on the next onStart.
    getOrderState().attach(null);
  }

  @Override
  public int[] getIndices() {
    // If the preferences return an empty array, the cache stays empty and they are asked again on
    // every call.
    if (cachedIndices == null || cachedIndices.length == 0) {
      cachedIndices = getActionPreferences().getViewIds();
    }
    return cachedIndices;
  }

  @Override
  public IndicationHelper getIndicationHelper() {
    return indicationHelper;
  }

  /**
   * Returning true marks an event as consumed; false lets handleEvent pass it on to the base class
   * as well.
   */
  public final UiEventVisitor uiEventProcessor = new DefaultUIEventProcessor() {

    @Override
    public boolean onInvalidate(InvalidateEvent event) {
      getIndicationHelper().hideIndication();
      return true;
    }

    @Override
    public boolean processCloseFragment(CloseFragmentEvent event) {
      // Clears the submitting flag so that a fragment closed mid-submit does not keep validation
      // errors suppressed.
      orderModel.setSubmitting(false);
      return false;
    }

    @Override
    public boolean onValidationError(OrderEditorValidationErrorEvent event) {
      // Validation errors are ignored while a submit is in progress, and no dialog is dismissed
      // then.
      if (!orderModel.isSubmitting()) {
        if (dialogFragment != null) {
          dialogFragment.dismiss();
        }
        if (showErrorDialog(event.getError())) {
          editorPresenter.refresh();
        }
      }
      return true;
    }

    @Override
    public boolean onExpirationSelector(ExpirationSelectorEvent event) {
      editorPresenter.showExpirationSelector(event.getExchange());
      return true;
    }

    @Override
    public boolean onChangeOrderType(ChangeOrderTypeEvent event) {
      changeOrderType(event.getOrderType());
      return true;
    }

    @Override
    public boolean onOrderTypeSelector(OrderTypeSelectorEvent event) {
      editorPresenter.showOrderTypeSelector(event.getExchange());
      return true;
    }

    @Override
    public boolean onShowDialogFragment(ShowDialogFragmentEvent event) {
      editorPresenter.showDialog(event.getFragment());
      // Returns false so the base class also handles the event after the presenter shows the
      // dialog.
      return false;
    }
  };
}
