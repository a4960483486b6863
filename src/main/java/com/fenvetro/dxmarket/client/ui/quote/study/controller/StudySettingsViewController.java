/*
 * Settings screen for the presenter's current study. onStart records the study's short name and
 * requests the study descriptions. onDataLoaded finds the description with that name and shows a
 * fresh item built from a clone of it, or the current study if no name matches. Presenter
 * "invalidate_chart" changes redraw the screen with the current study. Saving and dismissing are
 * left to the onSaved and onDismissed callbacks passed to the settings helper.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller;

import android.content.Context;
import android.view.View;

import androidx.core.util.Consumer;

import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.pipestone.api.util.ListTO;

import app.core.BaseViewController;
import app.core.ChartStudyPresenter;
import app.core.DataListener;
import app.core.LayoutResources;
import app.core.LoadGuard;
import app.core.StudyItem;
import app.core.StudySettingsController;
import app.core.UiEvent;
import app.core.UiEventVisitor;
import app.core.ViewBinderBase;

public class StudySettingsViewController extends BaseViewController implements DataListener {
    public final ChartStudyPresenter dataHolder;
    public final LoadGuard accessChecker;
    public final Consumer onDismissed;
    public final Consumer onSaved;
    public String studyName;
    public final IndicationHelper indicationHelper;

    public final UiEventVisitor eventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onDataHolderChanged(DataHolderChangedEvent event) {
            // The constant comes first in the equals call, so a null key simply does not match.
            if ("invalidate_chart".equals(event.getKey())) {
                StudySettingsViewController.this.refreshItems(dataHolder.getCurrentStudy());
            }
            // The superclass handler still runs, so the default handling of the change is kept.
            return super.onDataHolderChanged(event);
        }
    };

    public StudySettingsViewController(Context androidContext, ChartStudyPresenter dataHolder, Consumer onSaved, Consumer onDismissed) {
        super(androidContext);
        this.dataHolder = dataHolder;
        // Subscribes in the constructor, not in onStart, and unsubscribes when destroyed.
        dataHolder.subscribe(this);
        this.onSaved = onSaved;
        this.onDismissed = onDismissed;
        accessChecker = new LoadGuard(dataHolder.getHost().getFeedProvider());
        indicationHelper = new IndicationHelper(androidContext, this);
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        return event.dispatch(eventProcessor) || super.handleEvent(event);
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.studySettings;
    }

    @Override
    public ViewBinderBase[] createHelpers(View root) {
        return new ViewBinderBase[]{new StudySettingsController(getViewContext(), root, this, dataHolder, onSaved, onDismissed)};
    }

    public boolean onBackPressed() {
        // Clears the current-study slot on back; returning false lets default back handling
        // continue.
        dataHolder.resetCurrentStudy();
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        StudyItem item = dataHolder.getCurrentStudy();
        // Requires a current study to be selected before start, because its description is read
        // here.
        studyName = item.getDescription().getName();
        if (!accessChecker.requestData(this)) {
            // When requestData returns false the indication is shown; onDataLoaded hides it.
            showIndication();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        dataHolder.unsubscribe(this);
    }

    @Override
    public IndicationHelper getIndicationHelper() {
        return indicationHelper;
    }

    @Override
    public void onDataLoaded(ListTO result) {
        StudyItem updateItem = dataHolder.getCurrentStudy();

        // Takes the first description whose name equals the stored name; later matches are
        // ignored.
        for (StudyDescriptionTO item : (ListTO<StudyDescriptionTO>) result) {
            if (item.getName().equals(studyName)) {
                // The item is built from item.clone() rather than from the loaded description
                // itself.
                updateItem = new StudyItem((StudyDescriptionTO) item.clone());
                break;
            }
        }

        refreshItems(updateItem);
        hideIndication();
    }
}
