package com.fenvetro.dxmarket.client.presentation.order.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import q.EditContext;
import q.EventVisitor;

/**
 * An event raised to express the intention to edit the specified order.
 */
public class EditOrderEvent extends AbstractUIEvent {

    public final OrderTO editOrderContext;
    public final EditContext editContext;

    public EditOrderEvent(Object source, OrderTO editOrderContext) {
        // No edit context is given; the getter then returns null.
        this(source, editOrderContext, null);
    }

    public EditOrderEvent(Object source, OrderTO editOrderContext, EditContext editContext) {
        super(source);
        this.editOrderContext = editOrderContext;
        this.editContext = editContext;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.visitEditOrder(this);
    }
    
    /**
     * Returns the edit context object of this event.
     * @return the edit context object or <code>null</code> if none was given
     */
    public EditContext getEditContext() {
        return editContext;
    }

    /**
     * @return the order TransferObject to edit
     */
    public OrderTO getOrder() {
        return editOrderContext;
    }

}
