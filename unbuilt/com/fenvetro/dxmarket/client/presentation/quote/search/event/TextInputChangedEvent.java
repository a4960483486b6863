/*
 * UI event reporting changed text input, dispatched to EventVisitor.visitTextInputChanged.
 */
package com.fenvetro.dxmarket.client.presentation.quote.search.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import core.EventVisitor;

public class TextInputChangedEvent extends AbstractUIEvent {

    public final String text;

    public TextInputChangedEvent(Object source, String text) {
        super(source);
        // Stored without leading and trailing whitespace. A null text throws NullPointerException
        // here.
        this.text = text.trim();
    }

    @Override
    public boolean accept(EventVisitor eventVisitor) {
        return eventVisitor.visitTextInputChanged(this);
    }

    public String getText() {
        return text;
    }
}
