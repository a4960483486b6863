/*
 * Exposes the shared IdentifiedProvider RENAME_ACTION; getId returns a fixed constant, so every
 * instance reports one id.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import app.core.IdentifiedProvider;

public class WatchlistRenameActionProvider implements IdentifiedProvider
{
  public static final WatchlistRenameActionProvider RENAME_ACTION = new WatchlistRenameActionProvider();

  @Override
  public int getId() {
    return 39;
  }
}
