/*
 * Notification event with empty text that the visitor dispatches to its hide-all-validation
 * handler. Its content is an EmptyContent rather than a text message.
 */
package com.fenvetro.dxmarket.client.presentation.message.events;

import android.content.Context;

import com.fenvetro.dxmarket.client.presentation.message.MessageDescriptor;

import shared.EmptyContent;
import shared.EventVisitor;

public class HideAllValidationNotificationEvent extends ShowNotificationEvent {

    public HideAllValidationNotificationEvent(Object source) {
        super(source, "");
    }

    @Override
    public boolean accept(EventVisitor eventVisitor) {
        return eventVisitor.visitHideAllValidationNotification(this);
    }

    public MessageDescriptor.Content createContent(Context context) {
        return new EmptyContent();
    }
}
