/*
 * Main studies screen for a chart: it shows chart switches and the study list, and offers menu
 * actions to add studies or open settings. A study's checkbox turns that study on or off through
 * the presenter's current-study slot. Subscribing to presenter changes happens in onStart and ends
 * in onStop, so "chart_params" refreshes arrive only while the screen is started.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;

import app.core.BaseViewController;
import app.core.ChartStudyPresenter;
import app.core.ChartSwitchesBinder;
import app.core.IconRes;
import app.core.LayoutResources;
import app.core.StringResources;
import app.core.StudiesListController;
import app.core.StudyCollection;
import app.core.UiEvent;
import app.core.UiEventVisitor;
import app.core.ViewBinderBase;

public class StudiesListViewController extends BaseViewController {
    public final ChartStudyPresenter dataHolder;
    public final Runnable onSettings;
    public final Runnable onAddStudy;
    public final Notifier notifier;

    public final UiEventVisitor eventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onStudySettingCheckedChanged(StudySettingCheckedChangedEvent event) {
            // The order matters: selectStudy sets the slot that getCurrentStudy reads, and
            // resetCurrentStudy clears it after the change.
            ChartStudyPresenter dataHolder = StudiesListViewController.this.dataHolder;
            dataHolder.selectStudy(event.getIndex());
            dataHolder.getCurrentStudy().setEnabled(event.isChecked());
            dataHolder.resetCurrentStudy();
            return true;
        }
    };

    public StudiesListViewController(Context androidContext, ChartStudyPresenter dataHolder, Notifier notifier, Runnable onSettings, Runnable onAddStudy) {
        super(androidContext);
        this.dataHolder = dataHolder;
        this.onSettings = onSettings;
        this.onAddStudy = onAddStudy;
        this.notifier = notifier;
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        if (event instanceof DataHolderChangedEvent && ((DataHolderChangedEvent) event).getKey().equals("chart_params")) {
            // The refresh runs first, and the event still goes on to the processor and the
            // superclass.
            refreshItems("chart_params");
        }
        return event.dispatch(eventProcessor) || super.handleEvent(event);
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.studiesList;
    }

    @Override
    public ViewBinderBase[] createHelpers(View root) {
        return new ViewBinderBase[]{new ChartSwitchesBinder(getViewContext(), root, this, dataHolder),
                new StudiesListController(getViewContext(), root, this, dataHolder)};
    }

    public boolean hasSelectedStudies() {
        StudyCollection studies = dataHolder.getChartParams().getStudyCollection();
        // Settings open only when the collection reports at least one selected study.
        return studies.hasSelected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The ids 306 and 305 must match the ones given in onCreateOptionsMenu.
        case 306:
            onAddStudy.run();
            return true;
        case 305:
            if (hasSelectedStudies()) {
                onSettings.run();
            } else {
                // When no study is selected, an error notification is shown instead, with the
                // message formatted from the number of studies in the collection.
                String description = getControllerContext().getString(StringResources.settingsUnavailableMessage, dataHolder.getChartParams().getStudyCollection().getCount());
                notifier.send(notifier.builder().setErrorType().setTitle(description).setDescription(description).create());
            }
            return true;
        }
        // Other menu ids return false so another handler can process them.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu) {
        // Both entries are always shown: an empty chart gets its first study from add.
        menu.add(Menu.NONE, 306, Menu.NONE, StringResources.addStudyMenuTitle)
                .setIcon(IconRes.addStudyIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 305, Menu.NONE, StringResources.settingsMenuTitle)
                .setIcon(IconRes.settingsIcon)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onStart() {
        super.onStart();

        dataHolder.subscribe(this);
        // Mode 0 is set before the refresh, so the rows are built with that mode.
        dataHolder.setStudyItemMode(0);
        refreshItems(new Object());
    }

    @Override
    public void onStop() {
        super.onStop();
        dataHolder.unsubscribe(this);
    }
}
