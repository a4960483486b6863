/*
 * Wraps an ExpirationSelectorExchange in a UI event whose dispatch calls the visitor's
 * onExpirationSelector and returns its result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event

import app.core.ExpirationSelectorExchange
import app.core.UiEventVisitor
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent

class ExpirationSelectorEvent(val exchange: ExpirationSelectorExchange) : AbstractUIEvent(exchange) {
    override fun dispatch(processor: UiEventVisitor): Boolean = processor.onExpirationSelector(this)
}
