/*
 * UI event wrapping an order type selector exchange; accept passes it to the visitor's matching
 * handler and returns its result.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.event

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent
import shared.EventVisitor
import shared.OrderTypeSelectorExchange

class OrderTypeSelectorEvent(val exchange: OrderTypeSelectorExchange) : AbstractUIEvent(exchange) {
    override fun accept(processor: EventVisitor): Boolean = processor.visitOrderTypeSelectorEvent(this)
}
