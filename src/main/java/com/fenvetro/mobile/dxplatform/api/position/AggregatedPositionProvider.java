/*
 * Exposes one shared provider instance whose getId always returns the fixed identifier 2.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import app.core.IdentifiedProvider;

public class AggregatedPositionProvider implements IdentifiedProvider {

    public static final AggregatedPositionProvider INSTANCE = new AggregatedPositionProvider();

    @Override
    public int getId() {
        return 2;
    }
}
