/*
 * Exposes one shared provider instance that reports the fixed id 50 through IdentifiedProvider for
 * the CashOrderParametersRequest record.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import app.core.IdentifiedProvider;

/**
 * A provider for the {@link CashOrderParametersRequest} record
 */
public class CashOrderParametersRequestProvider implements IdentifiedProvider {

    public static final CashOrderParametersRequestProvider INSTANCE = new CashOrderParametersRequestProvider();


    @Override
    public int getId() {
        return 50;
    }

}
