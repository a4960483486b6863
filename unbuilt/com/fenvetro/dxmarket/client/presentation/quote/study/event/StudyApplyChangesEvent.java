/*
 * Carries a study name for applying study setting changes. The name arrives through
 * ItemClickSource's setItemId, and the event reaches a visitor through onStudyApplyChanges.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.event;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import shared.EventVisitor;
import shared.ItemClickSource;

public class StudyApplyChangesEvent extends AbstractUIEvent implements ItemClickSource {

    public String studyName;

    public StudyApplyChangesEvent(final Object sender) {
        super(sender);
    }

    @Override
    public void setItemId(final String id) {
        // The supplied item id is stored as the study name and stays null until this is called.
        studyName = id;
    }

    @Override
    public boolean accept(final EventVisitor visitor) {
        return visitor.onStudyApplyChanges(this);
    }

}
