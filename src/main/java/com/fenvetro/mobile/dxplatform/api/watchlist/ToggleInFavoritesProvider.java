/*
 * Exposes one shared provider, INSTANCE, whose getId always returns the fixed identifier 53.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class ToggleInFavoritesProvider implements IdentifiedProvider {

  public static final ToggleInFavoritesProvider INSTANCE = new ToggleInFavoritesProvider();

  @Override
  public int getId()
  {
    return 53;
  }

}
