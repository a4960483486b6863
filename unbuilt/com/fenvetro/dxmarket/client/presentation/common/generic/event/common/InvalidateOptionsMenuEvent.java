/*
 * Event holding only its source; accept routes it to the visitor's onInvalidateOptionsMenu
 * callback and passes that callback's boolean back to the caller.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event.common;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import shared.EventVisitor;

public class InvalidateOptionsMenuEvent
extends AbstractUIEvent {

    public InvalidateOptionsMenuEvent(Object source) {
        super(source);
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.onInvalidateOptionsMenu(this);
    }
}
