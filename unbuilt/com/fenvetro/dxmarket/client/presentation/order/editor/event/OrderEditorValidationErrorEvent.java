/*
 * UI event that carries one ErrorTO from order editor validation; accept routes it to the
 * visitor's validation-error method and returns its boolean.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;
import com.fenvetro.pipestone.api.util.ErrorTO;

import q.EventVisitor;

public class OrderEditorValidationErrorEvent extends AbstractUIEvent {

    /**
     * Stored as given, so it may be null.
     */
    public final ErrorTO error;

    public OrderEditorValidationErrorEvent(Object source, ErrorTO error) {
        super(source);

        this.error = error;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.visitOrderEditorValidationError(this);
    }

    public ErrorTO getError() {
        return error;
    }

}
