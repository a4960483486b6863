/*
 * Provides one shared instance through INSTANCE, and getId returns the constant 54 on every call.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class IsInstrumentInFavoritesActionProvider implements IdentifiedProvider {
    
    public static final IsInstrumentInFavoritesActionProvider INSTANCE = new IsInstrumentInFavoritesActionProvider();
    
    @Override
    public int getId() {
        return 54;
    }
}
