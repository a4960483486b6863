/*
 * Source-only event whose dispatch calls the visitor's onInvalidate and returns that method's
 * result as the handled flag.
 */
package com.fenvetro.dxmarket.client.ui.generic.event.common;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventVisitor;

public class InvalidateEvent extends AbstractUIEvent {
    public InvalidateEvent(Object source) {
        super(source);
    }

    @Override
    public boolean dispatch(UiEventVisitor processor) {
        return processor.onInvalidate(this);
    }
}
