/*
 * A single shared provider whose getId always returns the fixed identifier 35.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class WatchlistsProvider implements IdentifiedProvider {
	public static final WatchlistsProvider INSTANCE;

	static {
		INSTANCE = new WatchlistsProvider();
	}

	@Override
	public int getId() {
		return 35;
	}
}
