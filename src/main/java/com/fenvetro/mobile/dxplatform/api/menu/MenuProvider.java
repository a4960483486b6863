/*
 * Provides a shared instance that reports the fixed identifier 57 through IdentifiedProvider.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import app.core.IdentifiedProvider;

public class MenuProvider implements IdentifiedProvider {
  public static final MenuProvider INSTANCE = new MenuProvider();

  @Override
  public int getId() {
    return 57;
  }
}
