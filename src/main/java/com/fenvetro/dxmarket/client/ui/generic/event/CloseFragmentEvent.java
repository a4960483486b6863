/*
 * Event asking to close a fragment, routed to processCloseFragment on the visitor; the
 * one-argument constructor sets strictSource to false, and the flag is exposed for the handler to
 * read.
 */
package com.fenvetro.dxmarket.client.ui.generic.event;

import app.core.UiEventVisitor;

public class CloseFragmentEvent extends AbstractUIEvent {

    public final boolean strictSource;

    public CloseFragmentEvent(Object source) {
        this(source, false);
    }

    public CloseFragmentEvent(Object source, boolean strictSource) {
        super(source);
        this.strictSource = strictSource;
    }

    @Override
    public boolean dispatch(UiEventVisitor processor) {
        return processor.processCloseFragment(this);
    }

    public boolean isStrictSource() {
        return strictSource;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "<source=" + getSource()+ ", isStrictSource=" + strictSource  + ">";
    }
}
