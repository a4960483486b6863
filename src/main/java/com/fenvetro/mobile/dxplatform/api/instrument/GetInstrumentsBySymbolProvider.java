/*
 * Exposes one shared instance whose getId always returns the fixed integer 56.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import app.core.IdentifiedProvider;

public class GetInstrumentsBySymbolProvider implements IdentifiedProvider {
  public static final GetInstrumentsBySymbolProvider INSTANCE = new GetInstrumentsBySymbolProvider();

  @Override
  public int getId() {
    return 56;
  }
}
