/*
 * Dispatches ExampleAction.LoadAction when invoked, so initializing the example feature starts its
 * loading.
 */
package com.fenvetro.aurora.mobile.feature.example;

import app.core.ActionInitializer;

public final class ExampleInitializeAction extends ActionInitializer {
    public ExampleInitializeAction() {
        super(null, 1, null);
    }

    @Override
    public void invoke() {
        dispatch(ExampleAction.LoadAction.INSTANCE);
    }
}
