/*
 * Exposes the shared IdentifiedProvider UPDATE_ACTION; getId returns a fixed constant, so every
 * instance reports one id.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class WatchlistUpdateActionProvider implements IdentifiedProvider
{

  public static final WatchlistUpdateActionProvider UPDATE_ACTION = new WatchlistUpdateActionProvider();

  @Override
  public int getId() {
    return 36;
  }
}
