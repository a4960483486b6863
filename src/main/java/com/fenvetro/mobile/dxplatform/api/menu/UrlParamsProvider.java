/*
 * Provides a shared instance whose getId reports the fixed identifier 59 to IdentifiedProvider
 * callers.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import app.core.IdentifiedProvider;

public class UrlParamsProvider implements IdentifiedProvider {
  public static final UrlParamsProvider INSTANCE = new UrlParamsProvider();

  @Override
  public int getId() {
    return 59;
  }
}
