package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionPreferencesProvider;

import java.util.ArrayList;
import java.util.List;

import app.core.ApiClient;
import app.core.ConfigKeys;
import app.core.Feed;
import app.core.InstrumentModel;

/**
 * Every order editor subscribes to the positions feed and the orders feed, in that order. The
 * returned list is mutable so subclasses can append more feeds.
 */
public abstract class BaseOrderEditorPreferencesProvider implements OrderEditorActionPreferencesProvider {

	@Override
	public List<Feed> getFeeds(InstrumentModel model, ApiClient apiClient) {
		final List<Feed> result = new ArrayList<>();
		result.add(apiClient.getFeed(ConfigKeys.POSITIONS));
		result.add(apiClient.getFeed(ConfigKeys.ORDERS));
		return result;
	}
}
