package com.fenvetro.dxmarket.client.ui.order.editor.event

import app.core.ConfirmationDialogListener
import core.UiEventProcessor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

/**
 * Carries the order type listener to the processor, which decides whether the event is handled.
 */
class OrderTypeSelectorEvent(val exchange: ConfirmationDialogListener) : AbstractUIEvent(exchange) {
    override fun dispatch(processor: UiEventProcessor): Boolean = processor.onOrderTypeSelector(this)
}
