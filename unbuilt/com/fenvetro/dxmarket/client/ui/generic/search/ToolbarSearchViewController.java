package com.fenvetro.dxmarket.client.ui.generic.search;

import android.content.Context;

import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent;

import app.core.UiEvent;
import app.core.UiEventProcessor;
import app.core.ViewController;

public abstract class ToolbarSearchViewController extends ViewController {

    /**
     * Text-input change events are ignored here and reported as unhandled by returning false.
     */
    public final UiEventProcessor textInputProcessor = new DefaultUIEventProcessor() {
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
    public boolean processEvent(UiEvent event) {
        // The event goes to textInputProcessor first; the base controller sees it only when that
        // call returns false.
        return event.accept(textInputProcessor) || super.processEvent(event);
    }

}
