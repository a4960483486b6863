/*
 * Drives the close-by screen for one position and its counter position, building the request from
 * the position source and the account model. When a close-by response arrives, it subscribes once
 * to quotes for that position and then passes the response on. A CloseByPositionEvent from the
 * view shows loading and sends a close-position request carrying both position codes.
 * closeCallback then hides loading and either posts an error notification or closes the view.
 * onStart registers with the position source, while onStop undoes this, drops the quote
 * subscription and clears the selection.
 */
package com.fenvetro.dxmarket.client.presentation.position.closeby;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder;
import com.fenvetro.dxmarket.client.presentation.common.generic.IndicationAnimator;
import com.fenvetro.dxmarket.client.presentation.common.generic.SearchInstrumentState;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationTypes;
import com.fenvetro.dxmarket.client.presentation.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.presentation.order.details.MiniChartItemDetailsViewController;
import com.fenvetro.dxmarket.client.presentation.position.closeby.confirmation.CloseByPositionEvent;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionActionProvider;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.Objects;

import shared.AccountModel;
import shared.CloseCallback;
import shared.ControllerContext;
import shared.DataHolder;
import shared.EventVisitor;
import app.core.LayoutIds;
import shared.LoadingCloseCallback;
import app.core.NavigationIds;
import shared.PositionCloseByItemViewHolder;
import shared.PositionCloseBySummaryViewHolder;
import shared.PositionCloseByTitleViewHolder;
import shared.PositionCloseByViewActions;
import shared.PositionSource;
import shared.QuoteListener;
import shared.QuoteSource;
import shared.SourceType;
import shared.ViewBinding2;

public class PositionCloseByViewController extends MiniChartItemDetailsViewController {

    public final PositionSource positionSource;
    /**
     * Receives quotes for the subscription made in onQuoteResponse and hands their data to
     * handleQuote; onStop unsubscribes it.
     */
    public final QuoteListener quoteListener = new QuoteListener.Base() {
        @Override
        public void onQuoteResponse(QuoteSource source) {
            handleQuote(source.getData());
        }
    };
    public final AccountModelDataHolder accountModelHolder;
    public final PositionCloseByViewActions viewActions;

    public final IndicationAnimator contentController;
    public final CloseCallback closeCallback;

    /**
     * Null until the first close-by response arrives, and non-null once the quote subscription
     * exists. onStop resets it to null, so the next start subscribes again.
     */
    public SingleQuoteRequestTO quoteRequest;

    public PositionCloseByViewController(Context context, PositionCloseByViewActions viewActions,
                                         PositionSource positionSource, AccountModelDataHolder accountModelHolder) {
        super(context);
        // Inside the anonymous callback, this is the callback object, so the callback itself
        // becomes the source of the posted CloseFragmentEvent.
        this.contentController = new IndicationAnimator(getHost(), new SearchInstrumentState(getContext(), new SearchInstrumentState.Callback() {
            @Override
            public void onClose() {
                getEventBus().post(new CloseFragmentEvent(this, true));
            }
        }));
        // A non-empty error code means the close failed. Loading is hidden in both cases, then an
        // error notification is posted on failure or the view is closed on success.
        this.closeCallback = new LoadingCloseCallback<ClosePositionRequestTO, ClosePositionResponseTO>(contentController, DefaultIndicationTypes.POSITION_CLOSE_LOADING) {
            @Override
            public void handleCloseResult(ClosePositionRequestTO request, ClosePositionResponseTO response) {
                hideLoading();
                ErrorTO error = response.getError();
                if (!error.getErrorCode().isEmpty()) {
                    getEventBus().post(new ShowErrorNotificationEvent(PositionCloseByViewController.this, error));
                } else {
                    viewActions.close();
                }
            }
        };
        this.accountModelHolder = accountModelHolder;
        this.positionSource = positionSource;
        this.viewActions = viewActions;
    }

    @Override
    public QuoteSource getInstrumentSource() {
        ControllerContext context = getHost().getControllerContext();
        // Returns null when the host has no controller context, which is why closeQuoteSource
        // checks for null.
        return context == null ? null : context.source(SourceType.INSTRUMENT);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.POSITION_CLOSE_BY_VIEW;
    }

    @Override
    public ViewBinding2[] createBindings(View view) {
        PositionCloseByListView listView = view.findViewById(NavigationIds.POSITION_CLOSE_BY_LIST);

        // Both holders read the controller's fields when asked, so the list rows and the item
        // holder below share one account model and one position source.
        DataHolder accountModelHolder = () -> this.accountModelHolder;
        DataHolder positionDetailsHolder = PositionCloseByViewController.this::getPositionSource;
        // The list may be missing from the layout; the bindings are created either way.
        if (listView != null) {
            listView.setAccountModelDataHolder(accountModelHolder);
            listView.setPositionDetailsDataHolder(positionDetailsHolder);
        }

        return new ViewBinding2[]{
                new PositionCloseBySummaryViewHolder(getContext(), view, this),
                new PositionCloseByTitleViewHolder(getContext(), view, this),
                new PositionCloseByItemViewHolder(getContext(), view, this, positionDetailsHolder, accountModelHolder),
                new PositionCloseByViewHolder(getContext(), view, this, positionSource, this.accountModelHolder)
        };
    }

    @Override
    public void onCancelFinished() {
        viewActions.close();
    }

    @Override
    public String getTitle(Object baseQuoteTO) {
        return getPositionSource().getPositionId();
    }

    @Override
    public EventVisitor getEventFilter() {
        DefaultUIEventProcessor eventProcessor = new DefaultUIEventProcessor() {

            @Override
            public boolean visit(CloseByPositionEvent event) {
                showLoading();

                AccountKeyTO accountKey = event.getPosition().getAccountKey();
                PositionTO position = event.getPosition();
                PositionTO counterPosition = event.getCounterPosition();

                ControllerContext controllerContext = getHost().getControllerContext();
                // With no controller context, no request is sent and false is returned.
                if (controllerContext == null) return false;
                // The account key comes from the event's position, the position id comes from this
                // screen's source, and the two codes name the positions to be closed against each
                // other.
                ClosePositionRequestTO request = new ClosePositionRequestTO(accountKey,
                        getPositionSource().getPositionId(), position.getCode(), counterPosition.getCode());
                controllerContext.action(ClosePositionActionProvider.ACTION).execute(request, closeCallback);
                return true;
            }

        };
        return eventProcessor;
    }

    @Override
    public boolean isItemRelevant(Object item) {
        // Items of any other type are reported as not relevant.
        return item instanceof PositionCloseByResponseTO;
    }

    public final PositionSource getPositionSource() {
        return positionSource;
    }

    public final QuoteSource getQuoteSource() {
        ControllerContext controllerContext = getHost().getControllerContext();
        // Unlike getInstrumentSource, this throws NullPointerException when there is no controller
        // context; onStop and onQuoteResponse both call it.
        Objects.requireNonNull(controllerContext);
        return controllerContext.source(SourceType.POSITION);
    }

    public final void closeQuoteSource() {
        // Closes the instrument-type source, not the position-type source returned by
        // getQuoteSource.
        QuoteSource quoteSource = getInstrumentSource();
        if (quoteSource != null) {
            quoteSource.close();
        }
    }

    @Override
    public PositionCloseByRequestTO buildRequest() {
        AccountModel accountModel = accountModelHolder.getAccountModel();
        // Returns null while no account model is loaded. Otherwise the account key is taken from
        // the account matching the position source's account id.
        if (accountModel == null) {
            return null;
        }
        String accountId = getPositionSource().getAccountId();
        AccountKeyTO accountKey = accountModel.getAccount(accountId).getAccountKey();
        return new PositionCloseByRequestTO(accountKey, getPositionSource().getPositionId(),
                getPositionSource().getCounterPositionId());
    }

    @Override
    public void onStart() {
        super.onStart();
        getPositionSource().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing and clearing quoteRequest together let the next onQuoteResponse subscribe
        // afresh. After that, this listener is removed, the instrument source is closed and an
        // empty code is passed to select.
        getQuoteSource().unsubscribe(quoteListener);
        hideLoading();
        quoteRequest = null;
        getPositionSource().removeListener(this);
        closeQuoteSource();
        getPositionSource().select("");
    }

    @Override
    public void onQuoteResponse(QuoteSource source) {
        // The data is cast to PositionCloseByResponseTO, the only type isItemRelevant accepts. The
        // subscription is made once: three responses in a row create a single SingleQuoteRequestTO
        // from the position's symbol, quantity and instrument type.
        PositionTO position = ((PositionCloseByResponseTO) source.getData()).getPosition();
        if (quoteRequest == null) {
            quoteRequest = new SingleQuoteRequestTO(position.getInstrument().getSymbol(), position.getQuantity(),
                    position.getInstrument().getType());
            getQuoteSource().subscribe(quoteRequest, quoteListener);
        }
        super.onQuoteResponse(source);
    }

}
