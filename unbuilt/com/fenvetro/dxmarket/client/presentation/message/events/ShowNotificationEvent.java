/*
 * Base for notification events. Its text is kept in a StringContainer built from either a resource
 * id or a character sequence, so subclasses and consumers read one type whichever way the text was
 * given.
 */
package com.fenvetro.dxmarket.client.presentation.message.events;

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

public abstract class ShowNotificationEvent extends AbstractUIEvent {

    public final StringContainer text;

    public ShowNotificationEvent(Object source, int text) {
        super(source);
        this.text = new StringContainer(text);
    }

    public ShowNotificationEvent(Object source, CharSequence text) {
        super(source);
        this.text = new StringContainer(text);
    }

    public StringContainer getText() {
        return text;
    }
}
