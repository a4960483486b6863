/*
 * A UI event that carries one position; dispatch hands it to the visitor's
 * processOpenModifyPositionFragment, and the visitor's return value tells whether the event was
 * handled.
 */
package com.fenvetro.dxmarket.client.ui.position.details.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import app.core.UiEventVisitor;

public class OpenModifyPositionFragmentEvent extends AbstractUIEvent {

    public final PositionTO position;

    /**
     * The position is stored as given; nothing here checks it for null.
     */
    public OpenModifyPositionFragmentEvent(Object source, PositionTO position) {
        super(source);
        this.position = position;
    }

    @Override
    public boolean dispatch(UiEventVisitor uiEventVisitor) {
        return uiEventVisitor.processOpenModifyPositionFragment(this);
    }

    public PositionTO getPosition() {
        return position;
    }
}
