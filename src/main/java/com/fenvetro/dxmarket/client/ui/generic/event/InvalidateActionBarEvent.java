/*
 * Carries only a source and, when dispatched, calls the visitor's processInvalidateActionBar and
 * returns its result.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

import app.core.UiEventVisitor;

public class InvalidateActionBarEvent extends AbstractUIEvent {

    public InvalidateActionBarEvent(Object source) {
        super(source);
    }

    @Override
    public boolean dispatch(UiEventVisitor processor) {
        return processor.processInvalidateActionBar(this);
    }
}
