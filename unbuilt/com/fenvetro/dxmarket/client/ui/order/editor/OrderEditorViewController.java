package com.fenvetro.dxmarket.client.ui.order.editor;

import android.content.Context;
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

import java.util.Arrays;
import java.util.List;

import app.core.PositionModifySendClickEvent;
import shared.OrderEntryTypeFilter;
import app.core.StringResources;
import app.core.ViewBinderBase;
import app.core.OrderEditorDataHolder;
import app.core.ApiClient;
import app.core.OrderEditorViewHolder;
import shared.OrderSendClickEvent;
import app.core.OrderEditorPresenter;
import app.core.InstrumentModel;
import app.core.ManagerHolder;
import app.core.OrderEditorFactory;
import app.core.Feed;
import app.core.ResponseVisitor;
import shared.OrderStateSource;
import shared.ListFilters;
import app.core.ConfigKeys;
import app.core.ObjectPair;
import shared.BaseViewController;
import app.core.DialogPresenterFragment;
import shared.FeedRequest;
import app.core.ErrorMessageResolver2;
import app.core.FeedEventSource;
import app.core.AppResourceIds;
import app.core.RequestCallback;
import app.core.UiEvent;
import app.core.ChartFeatureHost;
import shared.OrderValidationPage;
import shared.UiEventHandler;

public class OrderEditorViewController
    extends BaseViewController
    implements ResponseVisitor, IndicationHelper.VisibilityProvider {

  public static final Object RESET_MARKER = new Object();
  public static final Object OPEN_MARKER = new Object();
  public static final Object CLOSE_MARKER = new Object();
  public static final Object CHANGE_TYPE_MARKER = new Object();

  public View loadingView;

  public OrderValidationDetailsTO lastValidationDetails;

  public Feed editorHandle;

  public final OrderEditorDataHolder orderModel;

  public final AccountModelDataHolder accountHolder;

  public int[] cachedIndices;

  public DialogPresenterFragment dialogFragment;

  public String previousEditorKey;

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
    // The controller's own event processor runs first; the base class sees the event only if the
    // processor returns false.
    return event.dispatch(uiEventProcessor) || super.handleEvent(event);
  }

  @Override
  public void onDataReceived(Object data) {
    // An editor response is dispatched to the visit methods and then also reaches the base class
    // below. A position response is additionally forwarded as an account/position pair, using an
    // empty account list when no account provider is set.
    if (data instanceof OrderEditorResponse) {
      ((OrderEditorResponse) data).accept(this);
    }
    if (data instanceof PositionResponseTO) {
      ListTO<AccountTO> accounts;
      if (accountHolder.getAccountProvider() != null) {
        accounts = accountHolder.getAccountProvider().getAccounts();
      } else {
        accounts = ListTO.getEmpty();
      }
      AccountTO account = OrderEditorFactory.findAccountFor(accounts, getOrderState());
      PositionTO position = OrderEditorFactory.findPositionFor((PositionResponseTO) data, getOrderState());
      super.onDataReceived(new ObjectPair<>(account, position));
    }
    super.onDataReceived(data);
  }

  @Override
  public Feed getFeed() {
    return editorHandle;
  }

  @Override
  public void onFeedUpdated(Feed feedHandle) {
    onDataReceived(feedHandle.getPayload());
  }

  @Override
  public int getDefaultPageIndex() {
    return getActionPreferences().getDefaultPage();
  }

  @Override
  public ViewBinderBase[] getPages(View rootView) {
    ViewBinderBase[] pages = getActionPreferences()
            .createPages(getContext(), rootView, this, orderModel, accountHolder);
    OrderValidationPage orderValidationPage = new OrderValidationPage(getContext(), rootView, this, orderModel);
    // Builds the page list as the preferences' pages plus two fixed extras at the end: the
    // validation holder second to last, and the validation page last. With 3 preference pages the
    // array has 5 slots, indices 3 and 4 being filled here.
    final ViewBinderBase[] models = Arrays.copyOf(pages, pages.length + 2);
    models[models.length - 2] = createValidationHelper(getContext(), rootView, this,
        getActionPreferences().getStateSource(), orderModel, accountHolder, orderValidationPage);
    models[models.length - 1] = orderValidationPage;
    return models;
  }

  public final void postResetMarker() {
    onDataReceived(RESET_MARKER);
  }

  public final String buildEditorKey() {
    return "oe_" + getActionType().name();
  }

  /**
   * Chooses the entry type to apply. If the list is empty, or no entry survives the entry-type
   * filter, a validation error event is posted and EMPTY is returned. Otherwise the entry whose
   * type matches the current one is returned, falling back to the first entry.
   */
  public final OrderEntryTypeTO pickEntryType(ListTO<OrderEntryTypeTO> entries) {
    if (entries.size() == 0 ||
            ListFilters.filter(entries, getContext(), new OrderEntryTypeFilter()).size() == 0) {
      ErrorTO error = new ErrorTO();
      error.setMessage(getContext().getString(StringResources.order_types_unavailable));
      getEventBus().post(new OrderEditorValidationErrorEvent(this, error));
      return OrderEntryTypeTO.EMPTY;
    }
    OrderEntryTypeTO previous = orderModel.getEntryType();
    OrderEntryTypeTO first = entries.get(0);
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
    lastValidationDetails = validationDetails;
    // Empty validation params mean no order type is applied yet, so one is picked and applied and
    // the quote is not forwarded. The pages are refreshed later through CHANGE_TYPE_MARKER.
    if (validationDetails.getOrderValidation() instanceof EmptyOrderValidationParamsTO) {
      OrderEntryTypeTO orderEntryTypeTO = pickEntryType(validationDetails.getAvailableOrderTypes());
      changeOrderType(orderEntryTypeTO);
      return;
    }
    ApiClient apiClient = getActivity().getApiClient();
    if (apiClient != null) {
      // Pending state is cleared before the configured validation value is pushed through
      // onDataReceived. After that, the latest quote is passed straight to the base class.
      clearPending();
      onDataReceived((apiClient).getConfig(ConfigKeys.ORDER_VALIDATION).getValue());
    }
    super.onDataReceived(lastValidationDetails.getQuote());
  }

  @Override
  public void visitIssueDetails(OrderIssueDetailsTO orderIssueDetails) {
  }

  @Override
  public void visitError(ErrorTO error) {
  }

  public InstrumentModel getOrderState() {
    return orderModel.getOrderState();
  }

  public OrderEditorActionEnum getActionType() {
    return orderModel.getActionType();
  }

  public final OrderEditorActionPreferencesProvider getActionPreferences() {
    return getActivity().getPreferencesHolder().getPreferences(getActionType());
  }

  @Override
  public int getLayoutType() {
    return 4;
  }

  @Override
  public View onCreateView() {
    indicationHelper = new IndicationHelper(getContext(), this);
    indicationHelper.setListener(this);
    View view = super.onCreateView();
    loadingView = view.findViewById(AppResourceIds.loading_view);
    getEventBus().register(this);
    submitButton = view.findViewById(AppResourceIds.submit_button);
    if (submitButton != null) {
      submitButton.setOnClickListener(v -> onSubmitClicked());
    }
    return view;
  }

  /**
   * Submits only when the order state is ready. It shows the loading view, disables submit and
   * marks the model as submitting; requestCallback undoes all three on success or failure. When
   * the state is not ready, a reset marker is posted and false is returned.
   */
  public boolean submitOrder() {
    if (getOrderState().isReady()) {
      showLoadingView();
      submitButton.setEnabled(false);
      orderModel.setSubmitting(true);
      OrderEditorRequest request = new OrderEditorRequest();
      request.modifyOrder(
              getOrderState().getEditorContext(),
              getOrderState().getOrderTemplate().toOrderTemplate(false),
              getOrderState().getParametersHolder().getParameters());

      // Only CREATE and MODIFY_POSITION post a click event; any other action type sends the
      // request without one.
      switch (orderModel.getActionType()) {
        case CREATE:
          ManagerHolder.getRegistry().track(new OrderSendClickEvent(
              getOrderState().getOrderEditor().getOrder().getOrderTemplate().getOrderId()));
          break;
        case MODIFY_POSITION:
          ManagerHolder.getRegistry().track(new PositionModifySendClickEvent(
              getOrderState().getOrderEditor().getOrder().getOrderTemplate().getOrderId(),
                  getOrderState().getEditorContext().getPositionId()
                  ));
          break;
      }

      getActivity().getApiClient().getRequestSender(OrderEditorRequestProvider.INSTANCE)
              .send(request, requestCallback);
      return true;
    }
    postResetMarker();
    return false;
  }
  public OrderEditorViewHolder createValidationHelper(Context context,
                                                      View  rootView,
                                                      ChartFeatureHost editorPresenter,
                                                      OrderStateSource stateSource,
                                                      OrderEditorDataHolder model,
                                                      AccountModelDataHolder accountModelDataHolder,
                                                      OrderValidationPage page) {
    return new OrderEditorViewHolder(context, rootView, editorPresenter, stateSource, model, accountModelDataHolder, page);
  }

  @Override
  public OrderEditorRequest createRequest() {
    return null;
  }

  /**
   * Does nothing until validation details have arrived. The template is committed before
   * submitOrder, which is what builds the request from it.
   */
  public void onSubmitClicked() {
    if (lastValidationDetails != null) {
      lastValidationDetails.isConfirmationWasRequested();
      if (getOrderState().isReady()) {
        getOrderState().getOrderTemplate().commit();
        submitOrder();
        return;
      }
      postResetMarker();
    }
  }

  public void changeOrderType(OrderEntryTypeTO orderType) {
    if (orderModel.getOrderState().applyOrderType(orderType)) {
      // The marker is posted to the view's message queue rather than delivered right away, so
      // pages see it after the current call stack unwinds.
      getView().post(() -> onDataReceived(CHANGE_TYPE_MARKER));
    }
  }

  /**
   * Error code 1006 is silently ignored; every other code shows a notification whose title and
   * message are both the resolved text. Either way the result is true, so validation errors always
   * trigger a presenter refresh.
   */
  public boolean showErrorDialog(ErrorTO errorTO) {
    switch (errorTO.getErrorCode()) {
      case "error_order_validation_code_1006":
        break;
      default:
        notifier.show(notifier.builder()
                .withDefaults()
                .setTitle(ErrorMessageResolver2.resolveMessage(getContext().getResources(), errorTO))
                .setMessage(ErrorMessageResolver2.resolveMessage(getContext().getResources(), errorTO))
                .build());
    }
    return true;
  }

  public final FeedEventSource updateListener = new FeedEventSource.FeedCallback() {

    @Override
    public void onFeedUpdated(Feed feedHandle) {
      OrderEditorViewController.this.onDataReceived(feedHandle.getPayload());
    }
  };

  @Override
  public void onResume() {
    previousEditorKey = buildEditorKey();
    super.onResume();
  }

  public final RequestCallback requestCallback = new RequestCallback() {
    @Override
    public void onSuccess(Object requestObjectTO, final Object responseObjectTO) {
      handleResponse((OrderEditorRequest) requestObjectTO, (OrderEditorResponse) responseObjectTO);
    }

    @Override
    public void onFailure(Object requestObjectTO) {
      handleFailure((OrderEditorRequest) requestObjectTO);
    }

    public void handleFailure(final OrderEditorRequest request) {
      hideLoadingView();
      unlockSubmit();
    }

    public void handleResponse(final OrderEditorRequest request, OrderEditorResponse response) {
      unlockSubmit();
      response.accept(new ResponseVisitor() {
        @Override
        public void visitValidationDetails(OrderValidationDetailsTO validationDetails) {
          // no OP.
        }

        @Override
        public void visitIssueDetails(OrderIssueDetailsTO orderIssueDetails) {
          editorPresenter.refresh();
        }

        @Override
        public void visitError(ErrorTO error) {
          showErrorDialog(error);
        }
      });
    }
  };

  /**
   * Dereferences submitButton without a null check, unlike the loading view; it expects
   * onCreateView to have found the button.
   */
  public final void unlockSubmit() {
    hideLoadingView();
    submitButton.setEnabled(true);
    orderModel.setSubmitting(false);
  }
  @Override
  public void onStart() {
    // Feed resolution: keep an existing handle, otherwise reuse the order state's feed, otherwise
    // create one keyed by action type and hand it to the order state. When the state already owned
    // a feed, the state's reference is cleared and this controller keeps it.
    if (editorHandle == null) {
      if (getOrderState() != null) {
        editorHandle = getOrderState().getFeed();
      }
      if (editorHandle == null) {
        editorHandle = getActivity().getApiClient().createFeed(
                new FeedRequest(
                        OrderEditorRequestProvider.INSTANCE,
                        "oe_" + getActionType().name()
                )
        );
        getOrderState().setFeed(editorHandle);
      } else {
        getOrderState().clearFeed();
      }
    } else {
      getOrderState().setFeed(editorHandle);
    }
    super.onStart();

    refreshPages();
    // Asks the presenter to refresh only when the editor key differs from the one recorded in
    // onResume. This relies on onResume having run first; if previousEditorKey is still null, this
    // call throws.
    if (!previousEditorKey.equals(buildEditorKey())) {
      editorPresenter.refresh();
    }
    ApiClient apiClient = getActivity().getApiClient();
    if (apiClient != null) {
      // Listeners are attached to the feeds the preferences create for the current state. onStop
      // asks for that list again to detach, so removal only matches if createFeeds returns the
      // same feed objects both times.
      for (Feed feedHandle : (List<Feed>) getActionPreferences().createFeeds(getOrderState(), apiClient)) {
        feedHandle.add(updateListener);
      }
    }
    onDataReceived(OPEN_MARKER);
  }

  @Override
  public void onStop() {
    if (dialogFragment != null) {
      dialogFragment.dismissAllowingStateLoss();
    }
    InputMethodManager inputMethodManager =
        (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    // Re-enables submit and clears the submitting flag, so a request still in flight when the
    // screen stops does not leave the button locked.
    unlockSubmit();
    super.onStop();
    ApiClient apiClient = getActivity().getApiClient();
    if (apiClient != null) {
      // Detaches from the feeds that createFeeds returns at this point, mirroring the attach in
      // onStart.
      for (Feed feedHandle : (List<Feed>) getActionPreferences().createFeeds(getOrderState(), apiClient)) {
        feedHandle.remove(updateListener);
      }
    }
    onDataReceived(CLOSE_MARKER);
    // Runs after CLOSE_MARKER has been delivered, so the order state drops its feed only after the
    // pages have seen the close.
    getOrderState().setFeed(null);
  }

  @Override
  public int[] getIndices() {
    // Preference indexes are loaded lazily and loaded again whenever the cached array is empty.
    if (cachedIndices == null || cachedIndices.length == 0) {
      cachedIndices = getActionPreferences().getIndexes();
    }
    return cachedIndices;
  }

  @Override
  public IndicationHelper getIndicationHelper() {
    return indicationHelper;
  }

  public final UiEventHandler uiEventProcessor = new DefaultUIEventProcessor() {

    @Override
    public boolean onInvalidate(InvalidateEvent event) {
      getIndicationHelper().hideIndication();
      return true;
    }

    @Override
    public boolean onCloseFragment(CloseFragmentEvent event) {
      // Clears the submitting flag but returns false, so the close event still reaches the next
      // handler.
      orderModel.setSubmitting(false);
      return false;
    }

    @Override
    public boolean onValidationError(OrderEditorValidationErrorEvent event) {
      // Validation errors are ignored while a submit is in flight; the request callback reports
      // that outcome instead.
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
    public boolean onExpirationSelected(ExpirationSelectorEvent event) {
      editorPresenter.selectExpiration(event.getExchange());
      return true;
    }

    @Override
    public boolean onChangeOrderType(ChangeOrderTypeEvent event) {
      changeOrderType(event.getOrderType());
      return true;
    }

    @Override
    public boolean onOrderTypeSelected(OrderTypeSelectorEvent event) {
      editorPresenter.selectOrderType(event.getExchange());
      return true;
    }

    @Override
    public boolean onShowDialogFragment(ShowDialogFragmentEvent event) {
      editorPresenter.showDialog(event.getFragment());
      // Returns false so other handlers also receive the event after the presenter shows the
      // dialog.
      return false;
    }
  };
}
