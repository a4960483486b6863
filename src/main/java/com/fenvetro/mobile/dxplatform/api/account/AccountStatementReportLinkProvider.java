/*
 * Exposes a shared instance whose getId always returns the fixed identifier 55.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import app.core.IdentifiedProvider;

public class AccountStatementReportLinkProvider implements IdentifiedProvider {

  public static final AccountStatementReportLinkProvider INSTANCE = new AccountStatementReportLinkProvider();

  @Override
  public int getId() {
    return 55;
  }

}
