/*
 * Screen for removing studies from a chart. Checkbox events keep a selection of collection
 * positions in the shared presenter. Applying deletes those positions from the chart's study
 * collection and clears the selection. A row click selects that study and hands control back
 * through the onDone callback. Each change to the selection also fires InvalidateOptionsMenuEvent
 * so the menu is rebuilt.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.BaseViewController;
import app.core.ChartStudyPresenter;
import app.core.LayoutResources;
import app.core.StudiesListController;
import app.core.StudyCollection;
import app.core.UiEvent;
import app.core.UiEventVisitor;
import app.core.ViewBinderBase;

public class StudiesListEditViewController extends BaseViewController {
    public final ChartStudyPresenter dataHolder;
    public final Runnable onDone;

    public final UiEventVisitor eventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onStudyApplyChanges(StudyApplyChangesEvent event) {
            ChartStudyPresenter dataHolder = StudiesListEditViewController.this.dataHolder;
            StudyCollection studyCollection = dataHolder.getChartParams().getStudyCollection();
            List selected = new ArrayList(dataHolder.getStudies());
            // Example: selected [3, 0, 2] sorts to [0, 2, 3], and the loop removes positions 3,
            // then 2, then 0.
            Collections.sort(selected);
            // Remove from the highest index down so the remaining indexes stay valid
            for (int i = selected.size() - 1; i >= 0; i--) {
                studyCollection.removeAt((Integer) selected.get(i));
            }
            dataHolder.clearStudies();

            refreshItems(new Object());
            StudiesListEditViewController.this.getEventBus().fireEvent(new InvalidateOptionsMenuEvent(this));
            return true;
        }

        @Override
        public boolean onStudySettingCheckedChanged(StudySettingCheckedChangedEvent event) {
            ChartStudyPresenter dataHolder = StudiesListEditViewController.this.dataHolder;
            List selected = new ArrayList(dataHolder.getStudies());
            if (event.isChecked()) {
                // Here the index is the row's position in the chart's collection, not an index
                // into a loaded description list.
                selected.add(event.getIndex());
            } else {
                selected.remove(Integer.valueOf(event.getIndex()));
            }
            dataHolder.replaceStudies(selected);

            StudiesListEditViewController.this.getEventBus().fireEvent(new InvalidateOptionsMenuEvent(StudiesListEditViewController.this));
            return true;
        }

        @Override
        public boolean onStudyListItemClicked(StudiesListView.StudyListItemClickedEvent event) {
            // The study has to be selected before onDone runs, so the next screen can read it as
            // the current study.
            StudiesListEditViewController.this.dataHolder.selectStudy(event.getPosition());
            onDone.run();
            return true;
        }
    };

    public StudiesListEditViewController(Context context, ChartStudyPresenter dataHolder, Runnable onDone) {
        super(context);
        this.dataHolder = dataHolder;
        this.onDone = onDone;
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        if (event instanceof DataHolderChangedEvent && ((DataHolderChangedEvent) event).getKey().equals("chart_params")) {
            // Refreshes only once the view exists; "chart_params" events that arrive earlier are
            // dispatched without a refresh.
            if (getView() != null) {
                refreshItems("chart_params");
            }
        }
        return event.dispatch(eventProcessor) || super.handleEvent(event);
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.studiesListEdit;
    }

    @Override
    public ViewBinderBase[] createHelpers(View root) {
        return new ViewBinderBase[]{new StudiesListController(getViewContext(), root, this, dataHolder)};
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each visit starts with nothing checked, whatever an earlier screen left in the shared
        // selection.
        dataHolder.clearStudies();
        refreshItems(new Object());
    }

    @Override
    public void onStop() {
        super.onStop();
        dataHolder.unsubscribe(this);
    }
}
