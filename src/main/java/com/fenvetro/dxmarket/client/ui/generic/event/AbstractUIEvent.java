/*
 * Base for UI events that stores the object that raised the event and returns it from getSource;
 * subclasses supply dispatch.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

import app.core.UiEvent;

public abstract class AbstractUIEvent implements UiEvent {

    public final Object source;

    public AbstractUIEvent(Object source) {
        this.source = source;
    }

    @Override
    public Object getSource() {
        return source;
    }
}
