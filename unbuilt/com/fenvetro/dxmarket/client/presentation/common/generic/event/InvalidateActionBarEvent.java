/*
 * A UI event carrying only its source; when accepted, it dispatches to a visitor's
 * onInvalidateActionBarEvent.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event;

import app.EventVisitor;

public class InvalidateActionBarEvent extends AbstractUIEvent {

    public InvalidateActionBarEvent(Object source) {
        super(source);
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.onInvalidateActionBarEvent(this);
    }
}
