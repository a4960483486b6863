/*
 * UI event that describes a message: a type, its text, and an optional action label with
 * listeners. It is dispatched to the visitor's show-action-message handler. The nested Builder
 * creates the event when the builder itself is constructed, sets text on that instance, and build
 * returns the same object. Calling build twice therefore yields one event, and later text calls
 * change it. The type defaults to MESSAGE, while the action text and listeners stay null unless
 * the public fields are assigned.
 */
package com.fenvetro.dxmarket.client.presentation.message.events;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;
import com.fenvetro.dxmarket.client.presentation.message.MessageDescriptor;

import shared.EventVisitor;
import shared.MessageContent;

/**
 * Event that notifies UI to show some message
 * <p>
 * Use {@link ShowActionMessageEvent.Builder} for construction
 */
public class ShowActionMessageEvent extends AbstractUIEvent {

    public ActionMessageType type = ShowActionMessageEvent.ActionMessageType.MESSAGE;
    public CharSequence text;
    public CharSequence actionText;
    public PopupMenu.OnDismissListener dismissListener;
    public View.OnClickListener actionListener;

    public ShowActionMessageEvent(Object source) {
        super(source);
    }

    public static Builder builder(Object source) {
        return new Builder(source);
    }

    @Override
    public boolean accept(EventVisitor eventVisitor) {
        return eventVisitor.visitShowActionMessage(this);
    }

    public ActionMessageType getType() {
        return type;
    }

    public CharSequence getText() {
        return text;
    }

    public CharSequence getActionText() {
        return actionText;
    }

    public PopupMenu.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    public final void setText(CharSequence text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "ShowMessageEvent: type=" + getType() + ", text=" + getText() + ", actionText=" + getActionText() + ", dismissLister=" + getDismissListener() + ", actionListener=" + getActionListener();
    }

    public MessageDescriptor.Content createContent() {
        // Reads the text at call time, so a setText made after building shows up in content
        // created afterwards.
        return new MessageContent(new StringContainer(text));
    }

    /**
     * Message types
     */
    public enum ActionMessageType {
        MESSAGE,    // information message
        LIQUIDATION_MESSAGE,    // liquidation message
        ERROR,      // error message
        SUCCESS     // success message
    }

    /**
     * Builder class for {@link ShowActionMessageEvent}
     */
    public static class Builder {

        /**
         * The single event instance that this builder fills in and returns from every build call.
         */
        public final ShowActionMessageEvent event;

        public Builder(Object source) {
            event = new ShowActionMessageEvent(source);
        }

        public ShowActionMessageEvent build() {
            return event;
        }

        /**
         * Writes straight into the already created event and returns the builder for chaining.
         */
        public Builder text(CharSequence text) {
            event.setText(text);
            return this;
        }

    }
}
