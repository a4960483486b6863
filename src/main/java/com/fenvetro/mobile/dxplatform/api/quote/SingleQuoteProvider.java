/*
 * Reports the fixed identifier 41 through getId and exposes one shared instance, so callers need
 * not construct their own provider.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import app.core.IdentifiedProvider;

public class SingleQuoteProvider implements IdentifiedProvider {
    @Override
    public int getId() {
        return 41;
    }

    public SingleQuoteProvider() {

    }

    public static final com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteProvider instance = new com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteProvider();
}
