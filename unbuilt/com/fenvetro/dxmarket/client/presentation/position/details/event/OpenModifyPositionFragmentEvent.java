/*
 * Carries the position chosen for modification as a public final field. accept passes this event
 * to the visitor's onOpenModifyPositionFragment, and the visitor's boolean result tells whether
 * the event was handled.
 */
package com.fenvetro.dxmarket.client.presentation.position.details.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import shared.EventVisitor;

public class OpenModifyPositionFragmentEvent extends AbstractUIEvent {
    public final PositionTO position;

    public OpenModifyPositionFragmentEvent(Object source, PositionTO position) {
        super(source);
        this.position = position;
    }

    public PositionTO getPosition() {
        return position;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.onOpenModifyPositionFragment(this);
    }
}
