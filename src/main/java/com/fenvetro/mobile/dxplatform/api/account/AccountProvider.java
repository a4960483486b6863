/*
 * Exposes a shared instance whose getId always returns the fixed identifier 6.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.IdentifiedProvider;

public class AccountProvider implements IdentifiedProvider {

  public static final AccountProvider INSTANCE = new AccountProvider();

  @Override
  public int getId() {
    return 6;
  }

}
