/*
 * Asks a UI event visitor to edit an order, carrying either a raw OrderTO or an already built
 * InstrumentModel editor; dispatch calls onEditOrder.
 */
package com.fenvetro.dxmarket.client.ui.order.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import app.core.InstrumentModel;
import app.core.UiEventVisitor;

public class EditOrderEvent extends AbstractUIEvent {

	public final OrderTO order;
	public final InstrumentModel orderEditor;

	public EditOrderEvent(Object source, OrderTO order) {
		// Each single-value constructor leaves the other field null, so a handler has to check
		// which one is set.
		this(source, order, null);
	}

	public EditOrderEvent(Object source, InstrumentModel orderEditor) {
		this(source, null, orderEditor);
	}

	public EditOrderEvent(Object source, OrderTO order, InstrumentModel orderEditor) {
		super(source);
		this.order = order;
		this.orderEditor = orderEditor;
	}

	public OrderTO getOrder() {
		return order;
	}

	public InstrumentModel getOrderEditor() {
		return orderEditor;
	}

	@Override
	public boolean dispatch(UiEventVisitor eventTarget) {
		return eventTarget.onEditOrder(this);
	}
}
