/*
 * An event that carries one aggregated position; dispatch sends it to the visitor's
 * processShowNetPositionClosingDialog and returns that handler's result, which the net-position
 * controller uses to track and submit the close.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;

import app.core.UiEventVisitor;

public class ShowNetPositionClosingDialogEvent extends AbstractUIEvent {

    public final AggregatedPositionTO position;

    public ShowNetPositionClosingDialogEvent(Object source, AggregatedPositionTO position) {
        super(source);
        this.position = position;
    }

    @Override
    public boolean dispatch(UiEventVisitor uiEventVisitor) {
        return uiEventVisitor.processShowNetPositionClosingDialog(this);
    }

    public AggregatedPositionTO getPosition() {
        return position;
    }
}
