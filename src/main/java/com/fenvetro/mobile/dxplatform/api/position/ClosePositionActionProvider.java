package com.fenvetro.mobile.dxplatform.api.position;

import app.core.IdentifiedProvider;

/**
 * Fixed provider id for the close-position action; it must not clash with ids 2 or 7.
 */
public class ClosePositionActionProvider implements IdentifiedProvider {

    public static final ClosePositionActionProvider INSTANCE = new ClosePositionActionProvider();

    @Override
    public int getId() {
        return 22;
    }
}
