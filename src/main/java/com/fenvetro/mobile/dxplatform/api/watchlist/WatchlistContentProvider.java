/*
 * Exposes one shared provider, INSTANCE, whose getId always returns the fixed identifier 34.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class WatchlistContentProvider implements IdentifiedProvider {

  public static final WatchlistContentProvider INSTANCE = new WatchlistContentProvider();

  @Override
  public int getId()
  {
    return 34;
  }

}
