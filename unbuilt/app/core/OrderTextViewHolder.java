/*
 * Binds order data into one text view. toOrder accepts an OrderResponseTO and uses
 * OrderAccountMatcher to pick the order that matches the current instrument model's order id and
 * one of the provider's accounts. Any other input yields null. bind shows the matched order's
 * instrument symbol.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

public class OrderTextViewHolder extends ViewBinderBase {
    public final TextView orderText;
    public final OrderEditorDataHolder tradingContext;
    public final AccountModelDataHolder accountHolder;

    public OrderTextViewHolder(Context context, View viewContainer, ChartFeatureHost featureHost,
                               OrderEditorDataHolder tradingContext, AccountModelDataHolder accountHolder) {
        super(context, viewContainer, featureHost);
        this.tradingContext = tradingContext;
        this.accountHolder = accountHolder;
        orderText = viewContainer.findViewById(R.id.order_text_view);
    }

    private InstrumentModel getTradingAccount() {
        return tradingContext.getInstrumentModel();
    }

    @Override
    public void bind(Object object) {
        // A non-null object that is not an OrderTO throws ClassCastException here.
        setOrderText((OrderTO) object);
    }

    @Override
    public OrderTO toOrder(Object object) {
        if (object instanceof OrderResponseTO) {
            // getSecond is the order half of the pair; it is null when no account and order match.
            return (OrderTO) OrderAccountMatcher.findAccountAndOrder(
                    getTradingAccount().getOrderData().getOrderId(), (OrderResponseTO) object,
                    accountHolder.getAccountProvider().getAccounts()).getSecond();
        }
        return null;
    }

    public void setOrderText(OrderTO order) {
        // A null order leaves the previous text in place.
        if (order == null) {
            return;
        }
        orderText.setText(order.getInstrument().getSymbol());
    }
}
