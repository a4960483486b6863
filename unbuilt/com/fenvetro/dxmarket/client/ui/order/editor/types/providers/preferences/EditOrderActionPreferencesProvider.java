/*
 * Describes the edit-order screen: title, layout, two view ids, four view binders and an
 * EditOrderActionHandler. Its feeds are positions, orders and a mini-chart feed, whose symbol
 * comes from getChartSymbol looking the edited order up in the orders feed content.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;

import app.core.ApiClient;
import app.core.AppResourceIds;
import app.core.ChartFeatureHost;
import app.core.ConfigKeys;
import core.EditOrderActionHandler;
import core.EditOrderViewHolder;
import app.core.InstrumentModel;
import core.OrderEditorActionHandler;
import app.core.OrderEditorDataHolder;
import app.core.OrderEditorFactory;
import core.OrderInfoViewHolder;
import app.core.OrderTextViewHolder;
import app.core.QuoteViewHolder2;
import app.core.ResourceIds;
import app.core.ResourceIds4;
import app.core.ViewBinderBase;

public class EditOrderActionPreferencesProvider extends MiniChartOrderEditorPreferencesProvider {

	@Override
	public int getTitleId() {
		return ResourceIds.editOrderTitle;
	}

	@Override
	public int getLayoutId() {
		return ResourceIds4.editOrderLayout;
	}

	@Override
	public int[] getViewIds() {
		return new int[] { AppResourceIds.editOrderView, AppResourceIds.editModifyView };
	}

	@Override
	public ViewBinderBase[] createViewHolders(Context context, View inflate, ChartFeatureHost eventBus,
							  OrderEditorDataHolder holder, AccountModelDataHolder modelHolder) {
		// Only the order text binder gets the account model holder; the quote and order info
		// binders get no data holder.
		return new ViewBinderBase[] { new QuoteViewHolder2(context, inflate, eventBus), new OrderInfoViewHolder(context, inflate, eventBus),
				new EditOrderViewHolder(context, inflate, eventBus, holder), new OrderTextViewHolder(context, inflate, eventBus, holder, modelHolder)};
	}

	@Override
	public OrderEditorActionHandler createActionHandler() {
		return new EditOrderActionHandler();
	}

	@Override
	public String getChartSymbol(InstrumentModel model, ApiClient apiClient) {
		// Returned unchanged when the orders feed has no content yet.
		String symbol = "";
		// Reads ConfigKeys.ORDERS_FEED, a different key from the ConfigKeys.ORDERS feed that the
		// base getFeeds subscribes to.
		OrderResponseTO content = (OrderResponseTO) apiClient.getFeed(ConfigKeys.ORDERS_FEED).getContent();
		if (content != null) {
			// findOrderFor matches the model against the orders response; the symbol name comes
			// from that order's instrument.
			symbol = OrderEditorFactory.findOrderFor(content, model).getOrderInstrument().getSymbolName();
		}
		return symbol;
	}
}
