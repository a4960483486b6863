/*
 * Base for UI events; it keeps the object that raised the event and returns it from getSource.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event;

import app.UIEvent;

public abstract class AbstractUIEvent implements UIEvent {

    public final Object source;

    public AbstractUIEvent(Object source) {
        this.source = source;
    }

    @Override
    public Object getSource() {
        return source;
    }
}
