/*
 * Returns the fixed identifier 13 from getId through one shared instance of this
 * IdentifiedProvider.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import app.core.IdentifiedProvider;

public class OrderEditorRequestProvider implements IdentifiedProvider {

    public static final OrderEditorRequestProvider INSTANCE = new OrderEditorRequestProvider();

    @Override
    public int getId() {
        return 13;
    }
}
