/*
 * Reports the fixed identifier 23 through getId and exposes a single shared instance for callers
 * to reuse.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.IdentifiedProvider;

public class SymbolDetailProvider implements IdentifiedProvider {
    @Override
    public int getId() {
        return 23;
    }

    public SymbolDetailProvider() {

    }

    public static final com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider instance = new com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider();
}
