/*
 * A UI event carrying only its source; its accept dispatches to the visitor's
 * onShowRiskyOrderConfirmationDialog and returns that method's answer.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event;

import app.EventVisitor;

public class ShowRiskyOrderConfirmationDialog extends AbstractUIEvent {

    public ShowRiskyOrderConfirmationDialog(Object source) {
        super(source);
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.onShowRiskyOrderConfirmationDialog(this);
    }
}
