/*
 * Returns the fixed identifier 4 from getId through one shared instance of this
 * IdentifiedProvider.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.IdentifiedProvider;

public class OrderCancelActionProvider implements IdentifiedProvider {

    public static final OrderCancelActionProvider INSTANCE = new OrderCancelActionProvider();

    @Override
    public int getId() {
        return 4;
    }
}
