/*
 * Supplies the fixed identifier 18 through the IdentifiedProvider interface, shared via a single
 * static instance.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.IdentifiedProvider;

public class LoginProvider implements IdentifiedProvider {

    public final static LoginProvider INSTANCE = new LoginProvider();

    @Override
    public int getId() {
        return 18;
    }
}
