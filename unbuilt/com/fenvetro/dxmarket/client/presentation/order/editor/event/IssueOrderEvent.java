/*
 * UI event with no payload beyond its source; accept hands it to the visitor's issue-order method
 * and returns that method's boolean.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import q.EventVisitor;

public class IssueOrderEvent extends AbstractUIEvent {

    public IssueOrderEvent(Object source) {
        super(source);
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.visitIssueOrder(this);
    }

}
