/*
 * Exposes a shared instance whose getId always returns the fixed identifier 27.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.IdentifiedProvider;

public class AccountChangeActionProvider implements IdentifiedProvider {

  public static final AccountChangeActionProvider INSTANCE = new AccountChangeActionProvider();

  @Override
  public int getId() {
    return 27;
  }

}
