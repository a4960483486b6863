package com.fenvetro.mobile.dxplatform.api.position;

import app.core.IdentifiedProvider;

public class PositionProvider implements IdentifiedProvider {

    public static final PositionProvider INSTANCE = new PositionProvider();

    @Override
    public int getId() {
        // Fixed provider id for positions, distinct from ids 2 and 22.
        return 7;
    }
}
