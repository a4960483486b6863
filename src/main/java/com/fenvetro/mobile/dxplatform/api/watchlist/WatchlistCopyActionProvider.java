/*
 * Exposes one shared provider, INSTANCE, whose getId unconditionally returns the fixed identifier
 * 51.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class WatchlistCopyActionProvider implements IdentifiedProvider {

  public static final WatchlistCopyActionProvider INSTANCE = new WatchlistCopyActionProvider();

  @Override
  public int getId()
  {
    return 51;
  }

}
