/*
 * Event holding only its source; accept routes it to the visitor's onInvalidate callback and
 * returns that callback's boolean unchanged.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event.common;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import shared.EventVisitor;

public class InvalidateEvent
extends AbstractUIEvent {

    public InvalidateEvent(Object source) {
        super(source);
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.onInvalidate(this);
    }
}
