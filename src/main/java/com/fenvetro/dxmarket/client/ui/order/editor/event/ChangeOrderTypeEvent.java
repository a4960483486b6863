/*
 * Carries a newly chosen order entry type as a UI event; dispatch calls the visitor's
 * onChangeOrderType with this event and returns that method's boolean result unchanged.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import app.core.UiEventVisitor;

public class ChangeOrderTypeEvent extends AbstractUIEvent {

	public final OrderEntryTypeTO orderType;

	public ChangeOrderTypeEvent(Object source, OrderEntryTypeTO orderType) {
		super(source);
		this.orderType = orderType;
	}

	public OrderEntryTypeTO getOrderType() {
		return orderType;
	}

	@Override
	public boolean dispatch(UiEventVisitor eventTarget) {
		return eventTarget.onChangeOrderType(this);
	}
}
