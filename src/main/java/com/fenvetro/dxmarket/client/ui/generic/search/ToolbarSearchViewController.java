/*
 * Makes a toolbar search controller offer each UI event to its own text-input visitor first, and
 * fall back to the base controller's handling only when dispatch reports the event as not
 * consumed.
 */
package com.fenvetro.dxmarket.client.ui.generic.search;

import android.content.Context;

import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent;

import app.core.UiEvent;
import app.core.BaseViewController;
import app.core.UiEventVisitor;

public abstract class ToolbarSearchViewController extends BaseViewController {

    /**
     * Public and final, so subclasses share this one visitor; its text-change override returns
     * false, so that callback does not itself consume the event.
     */
    public final UiEventVisitor textInputProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onTextInputChanged(TextInputChangedEvent e) {
            // do nothing
            return false;
        }
    };

    public ToolbarSearchViewController(Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        return event.dispatch(textInputProcessor) || super.handleEvent(event);
    }

}
