/*
 * UI event that wraps a DialogFragment instance; accept forwards the event to the visitor's
 * show-dialog-fragment method and returns that method's boolean result.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.event;

import androidx.fragment.app.DialogFragment;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import q.EventVisitor;

public class ShowDialogFragmentEvent extends AbstractUIEvent {

    /**
     * Holds a reference to the fragment instance passed in, not a copy of it.
     */
    public final DialogFragment dialogFragment;

    public ShowDialogFragmentEvent(Object source, DialogFragment dialogFragment) {
        super(source);

        this.dialogFragment = dialogFragment;
    }

    @Override
    public boolean accept(EventVisitor visitor) {
        return visitor.visitShowDialogFragment(this);
    }

    public DialogFragment getDialogFragment() {
        return dialogFragment;
    }

}
