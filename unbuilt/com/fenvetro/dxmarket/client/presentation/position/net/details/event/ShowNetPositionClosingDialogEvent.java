/*
 * Carries the aggregated position the user wants to close. accept passes the event to the
 * visitor's onShowNetPositionClosingDialog; in the net-position details controller, that posts a
 * closing dialog, sends the close request and returns true.
 */
package com.fenvetro.dxmarket.client.presentation.position.net.details.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;

import shared.EventVisitor;

public class ShowNetPositionClosingDialogEvent extends AbstractUIEvent {
    public final AggregatedPositionTO aggregatedPosition;

    public ShowNetPositionClosingDialogEvent(Object source, AggregatedPositionTO aggregatedPosition) {
        super(source);
        this.aggregatedPosition = aggregatedPosition;
    }

    public AggregatedPositionTO getAggregatedPosition() {
        return aggregatedPosition;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.onShowNetPositionClosingDialog(this);
    }
}
