/*
 * Shows the details of one aggregated (net) position and lets the user close it. Responses from
 * the aggregated-positions feed are matched against the known account keys by the
 * PositionPairMatcher. A matched pair goes to the base view, while a missing match leaves the
 * screen through the navigator. While active, the controller also listens to the accounts feed, so
 * positions can be matched once accounts arrive. A close request is tracked, sent with a progress
 * indication, and answered through closeCallback, which either completes navigation or reports the
 * error.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details;

import android.content.Context;
import android.view.View;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.generic.ConnectionErrorIndicator;
import com.fenvetro.dxmarket.client.ui.generic.ProgressDialogIndicator;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;
import com.fenvetro.dxmarket.client.ui.position.net.details.event.ShowNetPositionClosingDialogEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;

import kotlin.Unit;

import com.fenvetro.pipestone.client.api.actions.ActionId;
import app.core.ConfigKeys;
import app.core.Feed;
import app.core.IndicatingRequestCallback;
import app.core.LayoutResources;
import app.core.ManagerHolder;
import app.core.MiniChartViewBase;
import app.core.NetPositionClickEvent;
import app.core.NetPositionCloseEvent;
import app.core.NetPositionViewHolder;
import app.core.ObjectPair;
import app.core.OrderErrorMessageResolver;
import app.core.PositionActionsViewHolder;
import app.core.PositionListItemState;
import app.core.PositionPairMatcher;
import app.core.QuoteSummaryViewHolder;
import app.core.RequestCallback;
import app.core.ResultCallback;
import app.core.StringResources;
import app.core.UiEventVisitor;
import app.core.ViewBinderBase;

public class NetPositionDetailsViewController extends MiniChartViewBase {

    /**
     * Supplies the account keys used for matching; its provider may be null, and mapResponse then
     * matches against an empty list.
     */
    public final AccountModelDataHolder accountDataHolder;

    public final PositionPairMatcher detailsMapper;
    public final ResultCallback detailsNavigator;
    public final RequestCallback closeCallback;

    public NetPositionDetailsViewController(Context context, PositionPairMatcher matcher, AccountModelDataHolder accountDataHolder,
                                            Notifier notifier, ResultCallback navigator) {
        super(context);
        this.accountDataHolder = accountDataHolder;
        this.detailsMapper = matcher;
        this.detailsNavigator = navigator;
        // Closing is asynchronous; both outcomes must hide the progress that submitClose showed,
        // or the dialog stays up. The result is taken on the main thread (the session hands it on
        // its own), where navigation runs.
        this.closeCallback = new IndicatingRequestCallback(getFeedController(), DefaultIndicationTypes.POSITION_CLOSE_LOADING) {
            @Override
            public void onLost(ActionId actionId) {
                getFeedController().hideIndication(DefaultIndicationTypes.POSITION_CLOSE_LOADING);
                // A lost request has no server error to resolve, so the same fixed resource is
                // passed for both title and message.
                notifier.error(StringResources.closePositionError, StringResources.closePositionError, null);
            }

            @Override
            public void onResult(Object result) {
                ClosePositionResponseTO response = (ClosePositionResponseTO) result;
                // An empty error is a done close: the screen is left; a refusal is told and keeps
                // the user on this screen.
                if (response.getErrorTO().equals(ErrorTO.EMPTY)) {
                    navigator.onComplete();
                } else {
                    notifier.error(context.getString(StringResources.closePositionError),
                            OrderErrorMessageResolver.resolveMessage(context.getResources(), response.getErrorTO()), null);
                }
            }
        };
    }

    @Override
    public void onResponse(Object response) {
        // Other response types skip matching and only reach the base handler at the end.
        if (response instanceof AggregatedPositionsResponseTO) {
            // before the accounts have come there is no account to match the positions to: they wait (onActivate)
            if (accountDataHolder.getAccountProvider() != null && accountDataHolder.getAccountProvider().getAccountKeys().isEmpty()) {
                return;
            }
            // The screen is left when either half of the pair is null or the aggregate holds fewer
            // than two positions, e.g. one with a single position: the navigator completes instead
            // of showing it.
            ObjectPair convertedResponse = mapResponse(response);
            if (convertedResponse.getFirst() == null || convertedResponse.getSecond() == null
                    || ((AggregatedPositionTO) convertedResponse.getSecond()).getPositions().size() < 2) {
                detailsNavigator.onComplete();
            } else {
                super.onResponse(convertedResponse);
            }
        }
        // The raw response also reaches the base class, after the converted pair on the success
        // path and even after the navigator has completed.
        super.onResponse(response);
    }

    /** The accounts' coming shows the positions again. */
    @Override
    public void onActivate() {
        getApi().getFeed(ConfigKeys.ACCOUNTS).addListener(dataListener);
        super.onActivate();
    }

    @Override
    public void onDeactivate() {
        // Removing the listener mirrors onActivate, so account updates stop reaching this
        // controller while it is inactive.
        getApi().getFeed(ConfigKeys.ACCOUNTS).removeListener(dataListener);
        super.onDeactivate();
    }

    /**
     * The response is cast, so callers must pass an AggregatedPositionsResponseTO; extractSymbol
     * relies on isSymbolUpdate for that.
     */
    public final ObjectPair mapResponse(Object response) {
        ListTO accountKeys = accountDataHolder.getAccountProvider() != null
                ? accountDataHolder.getAccountProvider().getAccountKeys()
                : ListTO.getEmpty();
        return detailsMapper.findPosition((AggregatedPositionsResponseTO) response, accountKeys);
    }

    @Override
    public Feed createDataSource() {
        return getApi().getFeed(ConfigKeys.AGGREGATED_POSITIONS);
    }

    @Override
    public AggregatedPositionsRequestTO createRequest() {
        return new AggregatedPositionsRequestTO();
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.netPositionDetails;
    }

    @Override
    public ViewBinderBase[] createHolders(View root) {
        return new ViewBinderBase[]{
                new NetPositionViewHolder(getContext(), root, this),
                new QuoteSummaryViewHolder(getContext(), root, this),
                new PositionActionsViewHolder(getContext(), root, this),
                new NetPositionDetailsViewHolder(getContext(), root, this, event -> {
                    postConfirmation(event);
                    detailsNavigator.onResult(event.getAccountId(), event.getPositionCode(), event.getInstrumentSymbol());
                    return Unit.INSTANCE;
                })
        };
    }

    @Override
    public ConnectionErrorIndicator createFeedController() {
        // Cancelling the progress dialog completes the navigator, so the user leaves the screen
        // instead of waiting.
        return new ConnectionErrorIndicator(getDataHost(), new ProgressDialogIndicator(getContext(), new ProgressDialogIndicator.CancelListener() {
            @Override
            public void onCancel() {
                detailsNavigator.onComplete();
            }
        }));
    }

    @Override
    public UiEventVisitor createEventProcessor() {
        return new DefaultUIEventProcessor() {
            @Override
            public boolean processShowNetPositionClosingDialog(ShowNetPositionClosingDialogEvent event) {
                postClosingDialog(event);
                submitClose(event.getPosition());
                return true;
            }
        };
    }

    @Override
    public String extractSymbol(Object object) {
        // No matching position gives an empty symbol rather than null.
        AggregatedPositionTO position = (AggregatedPositionTO) mapResponse(object).getSecond();
        return (position != null) ? position.getInstrument().getSymbol() : "";
    }

    @Override
    public boolean isSymbolUpdate(Object object) {
        // Only aggregated-position responses count as symbol updates, which keeps the cast in
        // extractSymbol valid.
        return object instanceof AggregatedPositionsResponseTO;
    }

    /**
     * The progress must be shown before the action starts, because closeCallback hides it when the
     * request is lost. The position and its instrument must not be null.
     */
    public final void submitClose(AggregatedPositionTO position) {
        getFeedController().showIndication(DefaultIndicationTypes.POSITION_CLOSE_LOADING);
        final ClosePositionRequestTO closeRequest = new ClosePositionRequestTO();
        closeRequest.setAccountKey(position.getAccountKey());
        closeRequest.setPositionCode(position.getCode());
        closeRequest.setSymbol(position.getInstrument().getSymbol());
        getApi().getAction(ClosePositionActionProvider.INSTANCE).start(closeRequest, closeCallback);
    }

    public final void postClosingDialog(ShowNetPositionClosingDialogEvent event) {
        ManagerHolder.getRegistry().track(new NetPositionCloseEvent(event.getPosition().getInstrument().getSymbol()));
    }

    public final void postConfirmation(PositionListItemState event) {
        ManagerHolder.getRegistry().track(new NetPositionClickEvent(event.getInstrumentSymbol(), event.getPositionCode()));
    }

}
