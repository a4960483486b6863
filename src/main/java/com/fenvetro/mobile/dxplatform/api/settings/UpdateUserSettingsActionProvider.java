/*
 * A singleton provider whose only behaviour is to report the fixed id 9.
 */
package com.fenvetro.mobile.dxplatform.api.settings;

import app.core.IdentifiedProvider;

public class UpdateUserSettingsActionProvider implements IdentifiedProvider {
    public static final UpdateUserSettingsActionProvider INSTANCE = new UpdateUserSettingsActionProvider();

    @Override
    public int getId() {
        return 9;
    }
}
