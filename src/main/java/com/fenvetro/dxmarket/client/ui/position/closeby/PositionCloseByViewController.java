/*
 * Drives the close-by screen. It opens the close-by feed with a request built from the position
 * details model. On the first update from that feed, it subscribes to a quote feed for the target
 * position and forwards quote results to onUpdate. A CloseByPositionEvent starts a close-position
 * action behind a loading indication. closeCallback then either hands control to the navigator or
 * shows a resolved error. onActivate and onDeactivate must come in pairs: deactivation removes the
 * quote listener, clears quoteRequest, unsubscribes from the model, closes the feed and clears the
 * note.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby;

import android.content.Context;
import android.view.View;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.generic.ConnectionErrorIndicator;
import com.fenvetro.dxmarket.client.ui.generic.ProgressDialogIndicator;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

import app.core.AccountLookup;
import app.core.AppResourceIds;
import app.core.ConfigKeys;
import app.core.OrderErrorMessageResolver;
import app.core.Feed;
import app.core.FeedEventSource;
import app.core.IndicatingRequestCallback;
import app.core.MiniChartViewBase;
import app.core.PositionDetailsState;
import app.core.RequestCallback;
import app.core.ResourceIds4;
import app.core.PositionCloseByView;
import app.core.UiEventVisitor;
import app.core.ValueProvider;
import app.core.ViewBinderBase;

/**
 * Close-by position view controller.
 * It creates {@link PositionCloseByRequestTO} request and shows the {@link PositionCloseByResponseTO} data.
 */
public class PositionCloseByViewController extends MiniChartViewBase {
    public final AccountModelDataHolder accountModelDataHolder;
    public final PositionCloseByView navigator;
    public final PositionDetailsState model;
    public final Context activityContext;

    public final Notifier notificationManager;

    /**
     * Built once from the first feed update and reset to null in onDeactivate, so each activation
     * subscribes to quotes only once.
     */
    public SingleQuoteRequestTO quoteRequest = null;


    public PositionCloseByViewController(Context context, PositionCloseByView navigator, PositionDetailsState model, AccountModelDataHolder accountModelDataHolder, Notifier notificationManager) {
        super(context);
        this.accountModelDataHolder = accountModelDataHolder;
        this.model = model;
        this.navigator = navigator;
        this.activityContext = context;
        this.notificationManager = notificationManager;
    }


    @Override
    public Feed createDataSource() {
        return getApi().getFeed(ConfigKeys.POSITIONS_CLOSE_BY);
    }

    @Override
    public void onFeedUpdate(Feed feed) {
        // Assumes the feed's current result is a PositionCloseByResponseTO. Its target position
        // supplies the symbol, size and lot size for the quote request.
        PositionTO targetPosition = ((PositionCloseByResponseTO)feed.currentResult()).getTargetPosition();
        if (quoteRequest == null) {
            quoteRequest = new SingleQuoteRequestTO(
                    targetPosition.getInstrument().getSymbol(),
                    targetPosition.getSize(),
                    targetPosition.getInstrument().getLotSize());
            getQuoteFeed().updateRequest(quoteRequest);
            getQuoteFeed().addListener(positionUpdateListener);
        }

        // Base handling runs on every update, whether or not this call created the quote
        // subscription.
        super.onFeedUpdate(feed);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds4.position_details_close_by;
    }

    @Override
    public ViewBinderBase[] createHolders(View view) {
        PositionCloseByListView listView = (PositionCloseByListView)view.findViewById(AppResourceIds.position_close_by_list);

        // Both providers return the controller's final fields, so they always yield the same
        // holder and model.
        ValueProvider accountModelProvider = () -> accountModelDataHolder;
        ValueProvider positionDetailsProvider = () -> model;

        // When the layout has no list, only the holders below receive the providers.
        if(listView != null){
            listView.setAccountModelDataHolder(accountModelProvider);
            listView.setPositionDetailsDataHolder(positionDetailsProvider);
        }

        // The info holder shares the same providers as the list. The last holder gets the model
        // and account holder directly.
        return new ViewBinderBase[] {
                new PositionCloseByHeaderViewHolder(getContext(), view, this),
                new PositionCloseByStateViewHolder(getContext(), view, this),
                new PositionCloseByInfoViewHolder(getContext(), view, this, positionDetailsProvider, accountModelProvider)
                ,
                new PositionCloseByViewHolder(getContext(), view, this, model, accountModelDataHolder)
        };
    }


    @Override
    public ConnectionErrorIndicator createFeedController() {
        return new ConnectionErrorIndicator(getDataHost(), new ProgressDialogIndicator(getContext(), new ProgressDialogIndicator.CancelListener() {
            @Override
            public void onCancel() {
                // Inside this anonymous class, this is the CancelListener, so the listener, not
                // the controller, is the event's source.
                PositionCloseByViewController.this.handleEvent(new CloseFragmentEvent(this, true));
            }
        }));
    }

    @Override
    public UiEventVisitor createEventProcessor() {
        return new DefaultUIEventProcessor() {
            @Override
            public boolean onCloseByPosition(CloseByPositionEvent event) {
                // Indication started here is stopped in closeCallback or in onDeactivate.
                getFeedController().showIndication(DefaultIndicationTypes.POSITION_CLOSE_LOADING);
                // The account key comes from the event's position, not from getAccountData.
                AccountKeyTO accountKey = event.getPosition().getAccountKey();

                PositionTO position = event.getPosition();
                PositionTO targetPosition = event.getTargetPosition();

                // The request carries the model's symbol plus both position codes; its outcome
                // arrives in closeCallback.
                getApi()
                        .getAction(ClosePositionActionProvider.INSTANCE)
                        .start(new ClosePositionRequestTO(
                                        accountKey, model.getSymbol(), position.getCode(), targetPosition.getCode()
                                ),
                                closeCallback
                        );

                // Returning true marks the event as handled.
                return true;
            }
        };
    }

    @Override
    public String extractSymbol(Object feedUpdate) {
        // The symbol always comes from the model; the feed update itself is ignored.
        return getModel().getSymbol();
    }

    @Override
    public boolean isSymbolUpdate(Object feedUpdate){
        // Only close-by responses count as symbol updates. Quote results forwarded by
        // positionUpdateListener do not.
        return feedUpdate instanceof PositionCloseByResponseTO;
    }

    public final AccountLookup getAccountData(){
        return accountModelDataHolder.getAccountProvider();
    }

    public final PositionDetailsState getModel(){
        return model;
    }

    public final FeedEventSource.FeedCallback positionUpdateListener = new FeedEventSource.FeedCallback() {
        @Override
        public void onFeedChanged(Feed feed) {
            // Each quote feed change is fed into onUpdate as the feed's current result.
            PositionCloseByViewController.this.onUpdate(feed.currentResult());
        }
    };


    public final Feed getQuoteFeed() {
        // Looked up from the API on every call rather than kept in a field.
        return getApi().getFeed(ConfigKeys.CLOSE_BY_QUOTE);
    }

    public final RequestCallback closeCallback = new IndicatingRequestCallback(getFeedController(), DefaultIndicationTypes.POSITION_CLOSE_LOADING) {
        @Override
        public void onResult(Object response) {
            onClosed((ClosePositionResponseTO) response);
        }

        public void onClosed(ClosePositionResponseTO response){
            getFeedController().hideIndication(DefaultIndicationTypes.POSITION_CLOSE_LOADING);
            ErrorTO error = response.getErrorTO();

            // An empty message means success. Both the error object and its message must be
            // non-null.
            if (error.getMessage().isEmpty()) {
                navigator.onCloseRequested();
            } else {
                // Failure leaves the screen open and turns the error into a text using the
                // activity's resources.
                final String message = OrderErrorMessageResolver.resolveMessage(
                        activityContext.getResources(),
                        error);
                // The same resolved text is passed as both the first and second argument.
                notificationManager.error(message, message, null);
            }
        }

    };


    @Override
    public void onActivate() {
        super.onActivate();
        // Paired with unsubscribe in onDeactivate; activating again without deactivating would
        // register the controller twice.
        getModel().subscribe(PositionCloseByViewController.this);
    }

    @Override
    public PositionCloseByRequestTO createRequest() {
        // The account is looked up with the model's quantity value. If findAccount returns null,
        // getKey throws.
        AccountKeyTO accountKey =
                getAccountData().findAccount(getModel().getQuantity()).getKey();

        return new PositionCloseByRequestTO(accountKey, getModel().getSymbol(), getModel().getCurrency());
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();

        // Unsubscribing before quoteRequest is cleared lets the next feed update after reactivation
        // subscribe afresh.
        getQuoteFeed().removeListener(positionUpdateListener);
        // Hiding here keeps a close request still pending at deactivation from leaving its
        // indication on screen.
        getFeedController().hideIndication(DefaultIndicationTypes.POSITION_CLOSE_LOADING);

        quoteRequest = null;

        // Pairs with the subscribe in onActivate.
        getModel().unsubscribe(this);


        // The close-by feed is fetched again by the same key used in createDataSource and closed,
        // but only while an API is available.
        if (getApi() != null) {
            createDataSource().close();
        }
        // Clears any position code that a tap in the list stored as the note.
        getModel().setNote("");
    }
}
