/*
 * Provides the constant identifier 47 via IdentifiedProvider, exposed through one shared static
 * instance.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import app.core.IdentifiedProvider;

public class PortalLinksProvider implements IdentifiedProvider {

    public final static PortalLinksProvider INSTANCE = new PortalLinksProvider();

    @Override
    public int getId() {
        return 47;
    }
}
