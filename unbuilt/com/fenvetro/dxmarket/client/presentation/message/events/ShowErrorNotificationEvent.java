/*
 * Error notification whose message comes from an ErrorTO when one is set, and otherwise from text
 * given as a resource id or a string. The constructors that take an ErrorTO replace the EMPTY
 * default, and the ErrorTO-only one leaves the text empty. getMessage and createContent both check
 * the error first, so a non-empty error always wins over the text.
 */
package com.fenvetro.dxmarket.client.presentation.message.events;

import android.content.Context;

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer;
import com.fenvetro.dxmarket.client.presentation.message.MessageDescriptor;
import com.fenvetro.pipestone.api.util.ErrorTO;

import shared.ErrorMessageResolver;
import shared.EventVisitor;
import shared.MessageContent;

public class ShowErrorNotificationEvent extends ShowNotificationEvent {

    /**
     * EMPTY marks the absence of an error, and the methods below detect it with equals.
     */
    public ErrorTO error = ErrorTO.EMPTY;

    public ShowErrorNotificationEvent(Object source, int text) {
        super(source, text);
    }

    public ShowErrorNotificationEvent(Object source, int text, ErrorTO error) {
        super(source, text);
        this.error = error;
    }

    public ShowErrorNotificationEvent(Object source, String text) {
        super(source, text);
    }

    public ShowErrorNotificationEvent(Object source, ErrorTO error) {
        super(source, "");
        this.error = error;
    }

    @Override
    public boolean accept(EventVisitor eventVisitor) {
        return eventVisitor.visitShowErrorNotification(this);
    }

    public String getMessage(Context context) {
        if (!error.equals(ErrorTO.EMPTY)) {
            return ErrorMessageResolver.getMessage(context.getResources(), error);
        }
        return getText().resolve(context).toString();
    }

    public ErrorTO getError() {
        return error;
    }

    public MessageDescriptor.Content createContent(Context context) {
        if (!error.equals(ErrorTO.EMPTY)) {
            String message = ErrorMessageResolver.getMessage(context.getResources(), error);
            return new MessageContent(new StringContainer(message));
        }
        // Without an error, the text container is passed on unresolved; the error path instead
        // resolves a string immediately against the context's resources.
        return new MessageContent(getText());
    }
}
