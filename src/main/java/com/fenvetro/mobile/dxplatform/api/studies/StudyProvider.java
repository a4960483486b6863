/*
 * Supplies one shared INSTANCE whose getId always returns the fixed identifier 20.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import app.core.IdentifiedProvider;

public class StudyProvider implements IdentifiedProvider {

    public static final StudyProvider INSTANCE = new StudyProvider();

    @Override
    public int getId() {
        return 20;
    }
}
