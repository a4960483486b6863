/*
 * View controller that first offers each UI event to a default processor and falls back to the
 * base controller only when that processor reports it unhandled.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.search;

import android.content.Context;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.quote.search.event.TextInputChangedEvent;

import shared.BaseViewController;
import shared.EventVisitor;
import shared.UIEvent;

public abstract class ToolbarSearchViewController
extends BaseViewController {

    public ToolbarSearchViewController(Context context) {
        super(context);
    }

    public final EventVisitor eventProcessor = new DefaultUIEventProcessor() {
        // Returning false leaves text-input changes to the superclass processEvent.
        @Override
        public boolean onTextInputChanged(TextInputChangedEvent event) {
            return false;
        }
    };

    @Override
    public boolean processEvent(UIEvent event) {
        return event.accept(eventProcessor) || super.processEvent(event);
    }

}
