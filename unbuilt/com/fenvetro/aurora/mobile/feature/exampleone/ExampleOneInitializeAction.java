/*
 * Dispatches ExampleOneAction.LoadAction when invoked, so initializing this feature starts its
 * loading.
 */
package com.fenvetro.aurora.mobile.feature.exampleone;

import app.core.ActionInitializer;

public final class ExampleOneInitializeAction extends ActionInitializer {
    public ExampleOneInitializeAction() {
        super(null, 1, null);
    }

    @Override
    public void invoke() {
        dispatch(ExampleOneAction.LoadAction.INSTANCE);
    }
}
