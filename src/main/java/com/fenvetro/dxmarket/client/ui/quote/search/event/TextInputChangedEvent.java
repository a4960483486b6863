/*
 * Reports a change in a search text field through the UI event visitor, storing the text with
 * leading and trailing whitespace removed.
 */
package com.fenvetro.dxmarket.client.ui.quote.search.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventVisitor;

public class TextInputChangedEvent extends AbstractUIEvent {
    public final String text;

    public TextInputChangedEvent(Object source, String text) {
        super(source);
        // Trims at construction, so "  abc " is stored as "abc"; a null text throws here.
        this.text = text.trim();
    }

    @Override
    public boolean dispatch(UiEventVisitor visitor) {
        return visitor.onTextInputChanged(this);
    }

    public String getText() {
        return text;
    }
}
