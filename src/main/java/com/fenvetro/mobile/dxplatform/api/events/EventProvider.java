/*
 * Holds one shared provider, instance, whose getId returns the fixed identifier 28 on every call.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import app.core.IdentifiedProvider;

public class EventProvider implements IdentifiedProvider {

    public static final EventProvider instance = new EventProvider();

    @Override
    public int getId() {
        return 28;
    }
}
