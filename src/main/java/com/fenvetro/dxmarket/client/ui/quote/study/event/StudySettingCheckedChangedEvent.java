/*
 * An event recording a setting's name, checked state and index, all fixed when it is built.
 * dispatch passes it to the visitor's onStudySettingCheckedChanged and returns that call's result.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.event;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.UiEventVisitor;

public class StudySettingCheckedChangedEvent extends AbstractUIEvent {
	public final boolean checked;
	public final int index;
	public final String name;

	/**
	 * The parameter order (name, checked, index) differs from the field order, so callers pass the
	 * name before the flag.
	 */
	public StudySettingCheckedChangedEvent(Object source, String name, boolean checked, int index) {
		super(source);
		this.checked = checked;
		this.index = index;
		this.name = name;
	}

	@Override
	public boolean dispatch(UiEventVisitor uiEventVisitor) {
		return uiEventVisitor.onStudySettingCheckedChanged(this);
	}

	public int getIndex() {
		return this.index;
	}

	public String getName() {
		return this.name;
	}

	public boolean isChecked() {
		return this.checked;
	}
}
