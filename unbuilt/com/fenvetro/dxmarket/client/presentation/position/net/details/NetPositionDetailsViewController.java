/*
 * Shows details for a net (aggregated) position and lets the user close it. An
 * AggregatedPositionsResponseTO is mapped through positionMapper with the current account id. The
 * screen closes through actionHandler when the mapping is missing, either part of the pair is
 * null, or fewer than two underlying positions remain. A ShowNetPositionClosingDialogEvent posts a
 * dialog event and sends a ClosePositionRequestTO through the controller context's close action.
 * The callback then hides the view and either closes the screen or shows an error. A close result
 * from the net-position view holder is broadcast as a CloseResultEvent and reported to
 * actionHandler.
 */
package com.fenvetro.dxmarket.client.presentation.position.net.details;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.presentation.order.details.MiniChartItemDetailsViewController;
import com.fenvetro.dxmarket.client.presentation.position.net.details.event.ShowNetPositionClosingDialogEvent;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

import lombok.val;

import shared.EventBus;
import shared.DetailsChartBinding;
import shared.ChartComponent;
import shared.EventVisitor;
import app.core.LayoutIds;
import shared.ComponentType;
import shared.NetPositionItem;
import shared.ControllerContext;
import app.core.StringRes;
import shared.ResultPair;
import shared.Unit;
import shared.ViewBinding2;
import shared.DetailsHeaderBinding;
import shared.ClosingDialogEvent;
import shared.CloseResultEvent;
import shared.NetPositionActionHandler;
import shared.ActionCallback;
import shared.DetailsPriceBinding;
import shared.PositionMapper;
import shared.Account;

public class NetPositionDetailsViewController extends MiniChartItemDetailsViewController {
    public final PositionMapper positionMapper;
    public final AccountModelDataHolder accountHolder;
    public final ActionCallback closePositionCallback;
    public final NetPositionActionHandler actionHandler;

    public NetPositionDetailsViewController(Context context, PositionMapper positionMapper, AccountModelDataHolder accountHolder, NetPositionActionHandler actionHandler) {
        super(context);

        this.accountHolder = accountHolder;

        this.positionMapper = positionMapper;
        this.actionHandler = actionHandler;

        // The callback is only handed to the close action in closePosition, so it casts the
        // untyped request and response to the close-position types that action works with.
        closePositionCallback = new ActionCallback () {
            @Override
            public void onResult(Object request, Object response) {
                onClosingResponse((ClosePositionRequestTO) request, (ClosePositionResponseTO) response);
            }

            @Override
            public void onError(Object request) {
                onCloseRequestFailed((ClosePositionRequestTO) request);
            }

            public void onClosingResponse(ClosePositionRequestTO request, ClosePositionResponseTO response) {
                // The view is hidden before the outcome is checked, so the screen is restored both
                // on success and when an error message follows.
                finishClosing();
                // A response whose error equals ErrorTO.DEFAULT closes the screen; any other
                // shows the close_position_error message.
                if (response.getError().equals(ErrorTO.DEFAULT)) {
                    actionHandler.onClose();
                    return;
                }
                showErrorMessage(response.getError(), StringRes.close_position_error);
            }

            public void onCloseRequestFailed(ClosePositionRequestTO request) {
                // A failed request has no ErrorTO to show, so a generic request_failed
                // notification is dispatched instead; its event source is the callback object, not
                // the controller.
                finishClosingOnError();
                getEventDispatcher().dispatch(new ShowErrorNotificationEvent(this, StringRes.request_failed));
            }
        };
    }

    @Override
    public void onDataReceived(Object response) {
        // Only aggregated-position responses are validated here. For example, a mapped position
        // holding a single underlying position has size 1 < 2, so the screen closes instead of
        // showing details.
        if (response instanceof AggregatedPositionsResponseTO) {
            ResultPair mappedResponse = mapResponse(response);
            if ((mappedResponse == null) || (mappedResponse.first() == null) || (mappedResponse.second() == null) ||
                   (((AggregatedPositionTO) mappedResponse.first()).getPositions().size() < 2)) {
                actionHandler.onClose();
            } else {
                super.onDataReceived(mappedResponse);
            }
        }
        // The raw response always goes to the base class, even for valid responses after the
        // mapped pair was passed up, and even after onClose was called.
        super.onDataReceived(response);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.net_position_details;
    }

    @Override
    public AggregatedPositionsRequestTO createRequest() {
        return new AggregatedPositionsRequestTO();
    }

    @Override
    public String getTitle(Object mappedResponse) {
        // The argument is passed to mapResponse, which casts it to AggregatedPositionsResponseTO.
        // It is mapped again on every call, and a missing account or mapping yields an empty
        // title.
        final ResultPair typePair = mapResponse(mappedResponse);
        final AggregatedPositionTO detailsItem = (typePair != null) ? (AggregatedPositionTO) typePair.first() : null;
        return (detailsItem != null) ? detailsItem.getInstrument().getSymbol() : "";
    }

    @Override
    public boolean isSupportedResponse(Object mappedResponse) {
        return (mappedResponse instanceof AggregatedPositionsResponseTO);
    }

    @Override
    public EventVisitor createEventProcessor() {
        return new DefaultUIEventProcessor() {
            @Override
            public boolean onShowNetPositionClosingDialog(ShowNetPositionClosingDialogEvent event) {
                // The dialog event is posted first and the close request is sent right away;
                // returning true marks the event as consumed.
                postClosingDialog(event);
                closePosition(event.getAggregatedPosition());
                return true;
            }
        };
    }

    @Override
    public ViewBinding2[] createViewHolders(View root) {
        return new ViewBinding2[] {
                new DetailsHeaderBinding(getContext(), root, this),
                new DetailsPriceBinding(getContext(), root, this),
                new DetailsChartBinding(getContext(), root, this),
                new NetPositionDetailsViewHolder(getContext(), root, this, (result) -> {
                    // The net-position holder reports a closed item. It is broadcast on the
                    // EventBus, its id, symbol and amount go to actionHandler, and Unit.INSTANCE
                    // is returned as the lambda's required value.
                    postCloseResult(result);
                    actionHandler.onCloseResult(result.getPositionId(), result.getSymbol(), result.getAmount());
                    return Unit.INSTANCE;
                }),
        };
    }

    @Override
    public void onNoData() {
        // Having no data closes the screen, the same as an invalid mapped response in
        // onDataReceived.
        actionHandler.onClose();
    }

    /**
     * Returns null when no account is selected; callers read first() as an AggregatedPositionTO.
     * Passing anything other than an AggregatedPositionsResponseTO throws ClassCastException at
     * the cast.
     */
    public final ResultPair mapResponse(Object response) {
        final Account currentAccount = accountHolder.getCurrentAccount();
        return currentAccount != null
                ? positionMapper.map((AggregatedPositionsResponseTO) response, currentAccount.getId())
                : null;
    }

    private void showErrorMessage(ErrorTO errorMessage, int cause) {
        showError(errorMessage, cause);
    }

    public final void closePosition(AggregatedPositionTO positionTO) {
        // showView is paired with hideView in finishClosing and finishClosingOnError, so the view
        // stays shown until the close action reports back either way.
        showView();

        val closingRequest = new ClosePositionRequestTO();
        closingRequest.setAccountId(positionTO.getAccountId());
        closingRequest.setPositionCode(positionTO.getPositionCode());
        closingRequest.setSymbol(positionTO.getInstrument().getSymbol());
        // The action is looked up from the host's controller context on each call, and the request
        // carries the account id, position code and instrument symbol of the aggregated position.
        getHost().getControllerContext().getAction(ClosePositionActionProvider.INSTANCE).execute(closingRequest, closePositionCallback);
    }

    private void finishClosing() {
        hideView();
    }

    private void finishClosingOnError() {
        hideView();
    }

    public final void postClosingDialog(ShowNetPositionClosingDialogEvent event) {
        // The dialog event carries only the instrument symbol and goes to the global EventBus
        // singleton, not to the controller's own event dispatcher.
        val dialog = new ClosingDialogEvent(event.getAggregatedPosition().getInstrument().getSymbol());
        EventBus.getInstance().post(dialog);
    }

    public final void postCloseResult(NetPositionItem result) {
        val closeResult = new CloseResultEvent(result.getAmount(), result.getSymbol());
        EventBus.getInstance().post(closeResult);
    }

    @Override
    public ChartComponent getChartComponent() {
        final ControllerContext context = getHost().getControllerContext();
        // Returns null while the host has no controller context, so callers must handle a missing
        // chart component.
        return (context != null) ? context.getComponent(ComponentType.CHART) : null;
    }
}
