/*
 * UI event carrying a newly chosen order entry type; accept passes it to the visitor's
 * change-order-type method and returns that method's boolean result.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import q.EventVisitor;

public class ChangeOrderTypeEvent extends AbstractUIEvent {

    /**
     * Stored exactly as given to the constructor, null included, and also readable through
     * getOrderType.
     */
    public final OrderEntryTypeTO orderType;

    public ChangeOrderTypeEvent(Object source, OrderEntryTypeTO orderType) {
        super(source);
        this.orderType = orderType;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.visitChangeOrderType(this);
    }

    public OrderEntryTypeTO getOrderType() {
        return orderType;
    }

}
