/*
 * Drives modifying an order placed on a chart through the OrderModifyState and OrderModifyAction
 * state machine. start, confirm and updatePrice store their arguments and call dispatch, which
 * advances state only if the current state accepts the action, then runs handleState for the state
 * just left. Leaving NONE builds an order editor on the controller's own editor-request feed and
 * listens to it; responses reach OrderModifyCallback through OrderModifyResponseHandler, which
 * cancels on errors or sends READY after validation. An action refused during LOADING is held and
 * replayed once READY is accepted.
 */
package com.fenvetro.dxmarket.client.ui.order.util;

import android.content.Context;
import android.content.res.Resources;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

import app.core.AttachOrderEntry;
import app.core.ChartContext;
import app.core.ChartStudyPresenter;
import app.core.ChartViewport;
import app.core.DataHost;
import app.core.OrderErrorMessageResolver;
import app.core.Feed;
import core.FeedDescriptor;
import app.core.FeedEventSource;
import app.core.InstrumentModel;
import app.core.ItemTouchListener;
import app.core.OrderEntry;
import app.core.OrderEditorDataHolder;
import app.core.OrderEditorFactory;
import app.core.OrderEditorStateImpl;
import app.core.PlacedItem;
import app.core.ProtectedOrderEditor;
import app.core.ResponseVisitor;
import core.UnprotectedOrderEditor;

public final class OrderModifyController {
	public final Context context;
	public final Notifier notifier;
	public final ChartStudyPresenter navigator;
	public final OrderEditorDataHolder editorSession;
	public final ItemTouchListener eventBus;
	/**
	 * Created per controller; the editor model is bound to it, and responseHandler listens on it
	 * from leaving NONE until LOADING is left.
	 */
	public final Feed editorRequest;
	public final OrderModifyResponseHandler responseHandler;
	public ChartContext chartData;
	public ChartViewport priceInfo;
	public PlacedItem request;
	public long orderId;
	public OrderModifyState state = OrderModifyState.NONE;
	/**
	 * Only the latest action refused during LOADING; a later refusal replaces it.
	 */
	public OrderModifyAction pendingAction;
	/**
	 * Editor model built when NONE is left; null before that.
	 */
	public InstrumentModel order;

	public OrderModifyController(Context context, ItemTouchListener eventBus, ChartStudyPresenter navigator,
						  OrderEditorDataHolder editorSession, Notifier notifier) {
		this.navigator = navigator;
		this.editorSession = editorSession;
		this.context = context;
		this.eventBus = eventBus;
		// context has to be assigned first, because getEditorApp reads it to reach the
		// application's feed factory.
		this.editorRequest = getEditorApp().getFeedFactory()
				.createFeed(new FeedDescriptor(OrderEditorRequestProvider.INSTANCE, "ChartOE"));
		this.responseHandler = new OrderModifyResponseHandler(new OrderModifyCallback());
		this.notifier = notifier;
	}

	public boolean start(PlacedItem request, long orderId, ChartContext chartData,
						 ChartViewport priceInfo) {
		this.chartData = chartData;
		this.priceInfo = priceInfo;
		this.request = request;
		this.orderId = orderId;
		return dispatch(OrderModifyAction.START);
	}

	public boolean confirm(long orderId) {
		this.orderId = orderId;
		return dispatch(OrderModifyAction.CONFIRM);
	}

	public boolean updatePrice(long orderId) {
		this.orderId = orderId;
		return dispatch(OrderModifyAction.UPDATE_PRICE);
	}

	public final boolean dispatch(OrderModifyAction action) {
		if (OrderModifyState.accepts(action, state)) {
			OrderModifyState handledState = state;
			state = OrderModifyAction.nextState(handledState, action);
			handleState(handledState);
			return true;
		}
		// Refusals in any other state are dropped rather than held.
		if (state == OrderModifyState.LOADING) {
			//waiting for editor request
			pendingAction = action;
		}
		return false;
	}

	public final DataHost getEditorApp() {
		// The application object has to implement DataHost, or this cast throws
		// ClassCastException.
		return (DataHost) context.getApplicationContext();
	}

	public final ChartStudyPresenter getNavigator() {
		return navigator;
	}

	public final OrderEditorDataHolder getEditorSession() {
		return editorSession;
	}

	// handledState is the state being left, state already holds the new one
	public final void handleState(OrderModifyState handledState) {
		switch (handledState) {
		case NONE: {
			OrderEditorDataHolder session = getEditorSession();
			session.setAction(OrderEditorActionEnum.EDIT_ORDER);

			OrderEditorFactory factory = new OrderEditorFactory(
					session.getEditorContext(),
					getEditorApp().getOrderSettings().getPrimaryOption(context),
					getEditorApp().getOrderSettings().getSecondaryOption(context)
			);
			// This local is the raw OrderTO; the field this.order receives the editor model built
			// from it.
			OrderTO order = (OrderTO) request.getOrderData().getOrder();
			this.order = factory.createOrderEditor(order);
			this.order.setFeed(editorRequest);
			session.setOrderEditor(this.order);
			editorRequest.addListener(responseHandler);
			break;
		}
		case LOADING: {
			switch (state) {
			// Leaving LOADING for NONE stops listening and drops any held action, so it is never
			// replayed.
			case NONE:
				editorRequest.removeListener(responseHandler);
				pendingAction = null;
				break;
			case LOADING:
				break;
			// Any other target stops listening, writes the order id into the editor state, copies
			// prices and refreshes the navigator.
			default:
				editorRequest.removeListener(responseHandler);
				((OrderEditorStateImpl) order.getEditorState()).setOrderId(orderId);
				this.applyOrderPrices();
				getNavigator().refresh();
				break;
			}
			break;
		}
		default: {
			switch (state) {
			// Leaving other states for NONE hands the editor model to eventBus in an
			// EditOrderEvent.
			case NONE:
				((OrderEditorStateImpl) order.getEditorState()).setOrderId(orderId);
				eventBus.post(new EditOrderEvent(this, order));
				break;
			case LOADING:
				break;
			// Other targets update the order id and prices but, unlike the LOADING branch, skip
			// the navigator refresh.
			default:
				((OrderEditorStateImpl) order.getEditorState()).setOrderId(orderId);
				this.applyOrderPrices();
				break;
			}
			break;
		}
		}
	}

	public final void applyOrderPrices() {
		int scale = priceInfo.getScale();
		// Only placement type 1 is handled; for other types the chart item keeps its prices.
		if (request.getOrderData().getPlacementType() == 1) {
			OrderEntry data = order.getEditorState();
			// An UnprotectedOrderEditor state returns early; every other editor state is treated
			// as a ProtectedOrderEditor.
			if (data instanceof UnprotectedOrderEditor) {
				return;
			}
			// copies the attached stop and limit prices onto the chart item
			ProtectedOrderEditor protectedOrderEditor = (ProtectedOrderEditor) data;
			if (protectedOrderEditor.isStopAttachEnabled()) {
				AttachOrderEntry stopAttach = protectedOrderEditor.getStopAttach();
				// The price text has to parse as a double, else Double.parseDouble throws
				// NumberFormatException; the viewport scale then drives the chart conversion.
				double price = Double.parseDouble(stopAttach.getPriceText());
				request.setStopPrice(chartData.getPriceConverter().toChartValue(price, scale));
			}
			if (protectedOrderEditor.isLimitAttachEnabled()) {
				AttachOrderEntry limitAttach = protectedOrderEditor.getLimitAttach();
				double price = Double.parseDouble(limitAttach.getPriceText());
				request.setLimitPrice(chartData.getPriceConverter().toChartValue(price, scale));
			}
		}
	}

	public class OrderModifyCallback implements ResponseVisitor {

		@Override
		public void onError(ErrorTO error) {
			// The result of CANCEL is ignored, so the error is shown even when the current state
			// refuses it.
			dispatch(OrderModifyAction.CANCEL);
			Resources resources = context.getResources();
			String message = OrderErrorMessageResolver.resolveMessage(resources, error);
			notifier.show(notifier.builder().title(message).message(message).error().build());
		}

		@Override
		public void onValidationDetails(OrderValidationDetailsTO orderValidationDetailsTO) {
			// Empty validation params only set the editor's order type to the first available type
			// and leave the state unchanged.
			if (orderValidationDetailsTO.getOrderValidation() instanceof EmptyOrderValidationParamsTO) {
				if (order != null) {
					order.setOrderType((OrderEntryTypeTO) orderValidationDetailsTO.getAvailableOrderTypes().get(0));
				}
			} else {
				// Any other validation sends READY; a held action is replayed only if READY was
				// accepted, and is then cleared.
				if (dispatch(OrderModifyAction.READY) && pendingAction != null) {
					dispatch(pendingAction);
					pendingAction = null;
				}
			}
		}

		@Override
		public void onIssueDetails(OrderIssueDetailsTO orderIssueDetailsTO) {
		}
	}

	public static class OrderModifyResponseHandler extends FeedEventSource.FeedCallback {
		public final ResponseVisitor callback;

		public OrderModifyResponseHandler(OrderModifyCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onFeedUpdate(Feed feed) {
			// The content has to be an OrderEditorResponse or the cast fails; accept then hands
			// the callback to the response in visitor style.
			OrderEditorResponse content = (OrderEditorResponse) feed.getContent();
			content.accept(callback);
		}
	}
}
