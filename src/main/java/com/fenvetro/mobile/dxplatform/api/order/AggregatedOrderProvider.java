/*
 * Exposes one shared provider instance whose getId always returns the fixed value 45.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import app.core.IdentifiedProvider;

public class AggregatedOrderProvider implements IdentifiedProvider {

  public static final AggregatedOrderProvider INSTANCE = new AggregatedOrderProvider();

  @Override
  public int getId() {
    return 45;
  }
}
