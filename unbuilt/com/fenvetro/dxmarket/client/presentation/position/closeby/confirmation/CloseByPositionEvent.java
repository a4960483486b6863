/*
 * Carries a position and the counter position it is to be closed against. accept dispatches to the
 * visitor's CloseByPositionEvent overload, which the close-by controller handles by sending the
 * close request.
 */
package com.fenvetro.dxmarket.client.presentation.position.closeby.confirmation;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import shared.EventVisitor;

public class CloseByPositionEvent extends AbstractUIEvent {

    public final PositionTO counterPosition;

    public final PositionTO position;

    /**
     * The counter position comes before the position in the argument list.
     */
    public CloseByPositionEvent(Object source, PositionTO counterPosition, PositionTO position) {
        super(source);
        this.counterPosition = counterPosition;
        this.position = position;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.visit(this);
    }

    public PositionTO getPosition() {
        return position;
    }
    public PositionTO getCounterPosition() {
        return counterPosition;
    }

}
