/*
 * Provides one shared instance through INSTANCE, and getId returns the constant 52 on every call.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class EditFavoritesActionProvider implements IdentifiedProvider {
    
    public static final EditFavoritesActionProvider INSTANCE = new EditFavoritesActionProvider();
    
    @Override
    public int getId() {
        return 52;
    }
}
