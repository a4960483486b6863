/*
 * Reports a toggled study setting. It carries the setting name, the new checked state and an
 * index, all fixed at construction, and reaches a visitor through onStudySettingCheckedChanged.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import shared.EventVisitor;

public class StudySettingCheckedChangedEvent extends AbstractUIEvent {

    public final boolean checked;

    public final int index;

    public final String settingName;

    /**
     * Argument order is sender, name, checked, index, which differs from the order the fields are
     * declared in.
     */
    public StudySettingCheckedChangedEvent(final Object sender, final String settingName, final boolean checked, final int index) {
        super(sender);
        this.checked = checked;
        this.index = index;
        this.settingName = settingName;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getIndex() {
        return index;
    }

    public String getSettingName() {
        return settingName;
    }

    @Override
    public boolean accept(final EventVisitor visitor) {
        // The visitor's result is returned, so false lets a controller such as the settings
        // controller fall back to its base handler.
        return visitor.onStudySettingCheckedChanged(this);
    }

}
