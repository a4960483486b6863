/*
 * Carries a string value to a visitor: setValue stores it, and dispatch hands the event to
 * onStudyApplyChanges and returns whatever the visitor returns.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.StudyApplyChangesVisitable;
import app.core.UiEventVisitor;

public class StudyApplyChangesEvent extends AbstractUIEvent implements StudyApplyChangesVisitable {

	public String value;

	public StudyApplyChangesEvent(Object source) {
		super(source);
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public boolean dispatch(UiEventVisitor uiEventVisitor) {
		return uiEventVisitor.onStudyApplyChanges(this);
	}
}
