/*
 * A UI event that dispatches to a visitor's onCloseFragmentEvent. It carries a strictSource flag,
 * which is false unless set through the two-argument constructor.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.event;

import app.EventVisitor;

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
    public boolean accept(EventVisitor processor) {
        return processor.onCloseFragmentEvent(this);
    }

    public boolean getStrictSource() {
        return strictSource;
    }

    @Override
    public String toString() {
        // For example, a source printing as X with the default flag gives
        // CloseFragmentEvent<source=X, isStrictSource=false>.
        return getClass().getSimpleName() + "<source=" + getSource() + ", isStrictSource=" + strictSource + ">";
    }
}
