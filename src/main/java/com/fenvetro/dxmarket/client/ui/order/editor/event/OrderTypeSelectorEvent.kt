/*
 * Wraps a ConfirmationDialogListener in a UI event whose dispatch calls the visitor's
 * onOrderTypeSelector and returns its result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event

import app.core.ConfirmationDialogListener
import app.core.UiEventVisitor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

class OrderTypeSelectorEvent(val exchange: ConfirmationDialogListener) : AbstractUIEvent(exchange) {
    override fun dispatch(processor: UiEventVisitor): Boolean = processor.onOrderTypeSelector(this)
}
