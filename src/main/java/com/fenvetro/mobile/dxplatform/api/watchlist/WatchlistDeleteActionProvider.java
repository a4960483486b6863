/*
 * Exposes the shared IdentifiedProvider DELETE_ACTION; getId returns a fixed constant, so every
 * instance reports one id.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class WatchlistDeleteActionProvider implements IdentifiedProvider
{
  public static final WatchlistDeleteActionProvider DELETE_ACTION = new WatchlistDeleteActionProvider();

  @Override
  public int getId() {
    return 38;
  }
}
