/*
 * Appends a mini-chart feed for one symbol, chosen by each subclass, to the base feeds, so
 * getFeeds yields positions, orders, then the mini-chart feed.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.pipestone.api.util.StringListTO;

import java.util.List;

import app.core.ApiClient;
import app.core.ConfigKeys;
import app.core.Feed;
import app.core.InstrumentModel;

public abstract class MiniChartOrderEditorPreferencesProvider extends BaseOrderEditorPreferencesProvider {

	@Override
	public List<Feed> getFeeds(InstrumentModel model, ApiClient apiClient) {
		List<Feed> result = super.getFeeds(model, apiClient);
		result.add(withSymbol(getChartRequest(apiClient), getChartSymbol(model, apiClient)));
		return result;
	}

	public abstract String getChartSymbol(InstrumentModel model, ApiClient apiClient);

	public static Feed getChartRequest(ApiClient apiClient) {
		return apiClient.getFeed(ConfigKeys.MINI_CHART_FEED);
	}

	/**
	 * Sets a new one-symbol MiniChartRequestTO on the given feed and returns that same feed
	 * object, so the feed is changed in place on every getFeeds call.
	 */
	public static Feed withSymbol(Feed miniChartRequest, String symbol) {
		StringListTO sym = new StringListTO(1);
		sym.add(symbol);
		miniChartRequest.setRequest(new MiniChartRequestTO(sym));
		return miniChartRequest;
	}
}
