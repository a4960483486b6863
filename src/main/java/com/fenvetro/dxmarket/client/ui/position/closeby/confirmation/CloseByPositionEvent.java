/*
 * Carries a close-by pair of positions to a UiEventVisitor. dispatch calls onCloseByPosition; in
 * the close-by controller, that handler sends a close request with both positions' codes.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby.confirmation;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import app.core.UiEventVisitor;

/**
 * Used to close position close by screen and start close position request
 */
public class CloseByPositionEvent extends AbstractUIEvent {
    public final PositionTO targetPosition;
    public final PositionTO position;

    public CloseByPositionEvent(Object source, PositionTO targetPosition, PositionTO position) {
        super(source);
        this.targetPosition = targetPosition;
        this.position = position;
    }

    @Override
    public boolean dispatch(UiEventVisitor processor) {
        // Returns the visitor's handled flag unchanged.
        return processor.onCloseByPosition(this);
    }

    public PositionTO getPosition() {
        return position;
    }

    public PositionTO getTargetPosition() {
        return targetPosition;
    }
}
