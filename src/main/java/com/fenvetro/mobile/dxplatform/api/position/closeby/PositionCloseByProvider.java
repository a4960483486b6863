/*
 * Supplies the fixed identifier 19 through getId, with one shared instance exposed as
 * DEFAULT_INSTANCE.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeby;

import app.core.IdentifiedProvider;

@SuppressWarnings("all")
public class PositionCloseByProvider implements IdentifiedProvider {

    public static final PositionCloseByProvider DEFAULT_INSTANCE = new PositionCloseByProvider();

    @Override
    public int getId() {
        return 19;
    }
}
