/*
 * Offers one shared instance through INSTANCE, and getId returns the constant 58 on every call.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class FavouriteWatchlistProvider implements IdentifiedProvider {
    
    public static final FavouriteWatchlistProvider INSTANCE = new FavouriteWatchlistProvider();
    
    @Override
    public int getId() {
        return 58;
    }
}
