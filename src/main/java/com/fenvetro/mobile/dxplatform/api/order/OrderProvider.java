/*
 * Exposes one shared provider instance whose getId always returns the fixed value 15.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import app.core.IdentifiedProvider;

public class OrderProvider implements IdentifiedProvider {

  public static final OrderProvider INSTANCE = new OrderProvider();

  @Override
  public int getId() {
    return 15;
  }
}
