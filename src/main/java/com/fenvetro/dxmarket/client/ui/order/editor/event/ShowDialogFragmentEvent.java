/*
 * Carries a DialogFragment as a UI event without showing it itself; dispatch passes this event to
 * the visitor's onShowDialogFragment and returns that method's result.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.event;

import androidx.fragment.app.DialogFragment;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventVisitor;

public class ShowDialogFragmentEvent extends AbstractUIEvent {

	public final DialogFragment fragment;

	public ShowDialogFragmentEvent(Object source, DialogFragment fragment) {
		super(source);
		this.fragment = fragment;
	}

	public DialogFragment getFragment() {
		return fragment;
	}

	@Override
	public boolean dispatch(UiEventVisitor eventTarget) {
		return eventTarget.onShowDialogFragment(this);
	}
}
