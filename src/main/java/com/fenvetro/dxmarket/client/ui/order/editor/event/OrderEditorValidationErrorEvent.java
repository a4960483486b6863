/*
 * Carries a validation ErrorTO from the order editor as a UI event; dispatch hands this event to
 * the visitor's onValidationError and returns that method's result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;
import com.fenvetro.pipestone.api.util.ErrorTO;

import app.core.UiEventVisitor;

public class OrderEditorValidationErrorEvent extends AbstractUIEvent {

	public final ErrorTO error;

	public OrderEditorValidationErrorEvent(Object source, ErrorTO error) {
		super(source);
		this.error = error;
	}

	@Override
	public boolean dispatch(UiEventVisitor eventTarget) {
		return eventTarget.onValidationError(this);
	}

	public ErrorTO getError() {
		return error;
	}
}
