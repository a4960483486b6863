/*
 * Supplies the fixed identifier 43 through getId, with one shared instance exposed as
 * DEFAULT_INSTANCE.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeall;

import app.core.IdentifiedProvider;

@SuppressWarnings("all")
public class CloseAllPositionProvider implements IdentifiedProvider {

    public static final CloseAllPositionProvider DEFAULT_INSTANCE = new CloseAllPositionProvider();

    @Override
    public int getId() {
        return 43;
    }
}
