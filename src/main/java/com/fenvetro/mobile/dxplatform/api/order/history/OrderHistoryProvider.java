/*
 * Exposes a shared INSTANCE whose getId always returns the fixed identifier 44; the class holds no
 * state.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import app.core.IdentifiedProvider;

public class OrderHistoryProvider implements IdentifiedProvider {

  public static final OrderHistoryProvider INSTANCE = new OrderHistoryProvider();

  public OrderHistoryProvider() {
  }

  @Override
  public int getId() {
    return 44;
  }
}
