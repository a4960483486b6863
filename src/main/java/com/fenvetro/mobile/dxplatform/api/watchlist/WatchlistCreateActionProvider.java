/*
 * Exposes one shared provider, INSTANCE, whose getId unconditionally returns the fixed identifier
 * 37.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class WatchlistCreateActionProvider implements IdentifiedProvider {

  public static final WatchlistCreateActionProvider INSTANCE = new WatchlistCreateActionProvider();

  @Override
  public int getId()
  {
    return 37;
  }

}
