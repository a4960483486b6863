/*
 * Screen for adding studies to a chart, with a search filter. onStart clears the presenter's
 * selection and requests the available study descriptions. onDataLoaded wraps them as StudyItems,
 * indexes them in the presenter and pre-selects the ones already on the chart. Checkbox events add
 * or remove presenter indexes, and typing filters the list by full name. Applying rebuilds the
 * chart's study collection from the selection. studies and filteredStudies stay null until
 * onDataLoaded, so the search and apply handlers depend on the data having loaded first.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.controller;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.generic.search.ToolbarSearchViewController;
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.core.ChartStudyPresenter;
import app.core.DataListener;
import app.core.LayoutResources;
import app.core.LoadGuard;
import app.core.StudiesListController;
import app.core.StudyCollection;
import app.core.StudyItem;
import app.core.StudyNameFunction;
import app.core.UiEvent;
import app.core.UiEventVisitor;
import app.core.ViewBinderBase;

public class StudiesListAddViewController extends ToolbarSearchViewController implements DataListener {
    public final ChartStudyPresenter dataHolder;
    public final LoadGuard accessChecker;
    /**
     * Every StudyItem built from the loaded descriptions, in load order; the presenter's study
     * indexes point into this list.
     */
    public List studies;
    /**
     * The subset of studies whose full name matches the last search text; this list is the one
     * shown.
     */
    public List filteredStudies;

    public final IndicationHelper indicationHelper;

    public final UiEventVisitor eventProcessor = new DefaultUIEventProcessor() {

        @Override
        public boolean onStudyApplyChanges(StudyApplyChangesEvent event) {
            applyStudyChanges();
            return true;
        }

        @Override
        public boolean onStudySettingCheckedChanged(StudySettingCheckedChangedEvent event) {
            ChartStudyPresenter dataHolder = StudiesListAddViewController.this.dataHolder;
            List selected = new ArrayList(dataHolder.getStudies());
            if (event.isChecked()) {
                // Adding does not check for an existing entry, so the same index can appear twice.
                selected.add(dataHolder.getStudyIndex(event.getName()));
            } else {
                // Boxing the index picks List.remove(Object), which removes the value itself;
                // remove(int) would remove by position.
                selected.remove(Integer.valueOf(dataHolder.getStudyIndex(event.getName())));
            }
            dataHolder.replaceStudies(selected);
            return true;
        }

        @Override
        public boolean onTextInputChanged(TextInputChangedEvent event) {
            String query = event.getText();
            StudiesListAddViewController.this.dataHolder.setInstrument(query);

            // The list is refilled in place, so the reference passed to refreshItems stays the
            // same list.
            filteredStudies.clear();
            for (Object item : studies) {
                // Both sides are lower-cased, so the match ignores case. An empty query matches
                // every study and restores the full list.
                if (((StudyItem) item).getDescription().getFullName().toLowerCase().contains(query.toLowerCase())) {
                    filteredStudies.add(item);
                }
            }
            StudiesListAddViewController.this.refreshItems(filteredStudies);
            return true;
        }
    };

    public StudiesListAddViewController(Context context, ChartStudyPresenter dataHolder) {
        super(context);
        this.dataHolder = dataHolder;
        accessChecker = new LoadGuard(dataHolder.getHost().getFeedProvider());
        indicationHelper = new IndicationHelper(context, this);
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        // On a "chart_params" change the list is refreshed, and the event is still dispatched
        // afterwards.
        if (event instanceof DataHolderChangedEvent && ((DataHolderChangedEvent) event).getKey().equals("chart_params")) {
            refreshItems("chart_params");
        }
        // Returns true when this controller's processor handles the event, and falls back to the
        // superclass only when it does not.
        return event.dispatch(eventProcessor) || super.handleEvent(event);
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.studiesListAdd;
    }

    @Override
    public ViewBinderBase[] createHelpers(View root) {
        return new ViewBinderBase[]{new StudiesListController(getViewContext(), root, this, dataHolder)};
    }

    @Override
    public void onStart() {
        super.onStart();

        dataHolder.subscribe(this);
        // Mode 2 is set before the index and selection lists are cleared.
        dataHolder.setStudyItemMode(2);
        dataHolder.clearStudyIndexes();
        dataHolder.clearStudies();
        if (!accessChecker.requestData(this)) {
            // When requestData returns false the indication is shown; onDataLoaded hides it once
            // the descriptions arrive.
            showIndication();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dataHolder.unsubscribe(this);
    }

    @Override
    public void onDataLoaded(ListTO result) {
        studies = new ArrayList(result.size());
        for (Object study : result) {
            studies.add(new StudyItem((StudyDescriptionTO) study));
        }
        filteredStudies = new ArrayList(studies);

        // Indexing must come before getStudyIndex is used below, because that lookup resolves
        // against this list.
        dataHolder.indexStudies(studies);

        // Turns the studies already on the chart into presenter indexes, matched by full name, so
        // those rows start out checked.
        List studyIds = new ArrayList();
        for (StudyItem study : dataHolder.getChartParams().getStudyCollection().getItems()) {
            studyIds.add(dataHolder.getStudyIndex(study.getDescription().getFullName()));
        }
        dataHolder.replaceStudies(studyIds);

        refreshItems(filteredStudies);
        hideIndication();
    }

    /**
     * Rebuilds the chart's study collection in selection order. Example: the chart holds a
     * configured A and a B, and the selection points to A and C. A is reused from the chart, C is
     * a fresh item from the loaded list, B is dropped, and the result is [A, C].
     */
    private void applyStudyChanges() {
        StudyCollection studyCollection = dataHolder.getChartParams().getStudyCollection();

        // The names of the studies now on the chart, used as a lookup for reuse.
        List studyNames = (List) studyCollection.getItems().stream().map(new StudyNameFunction()).collect(Collectors.toList());

        List updateStudies = new ArrayList();

        for (Object index : dataHolder.getStudies()) {
            String studyName = getStudyName((StudyItem) studies.get((Integer) index));
            // Studies already on the chart keep their configured instances
            if (studyNames.contains(studyName)) {
                for (Object item : studyCollection.getItems()) {
                    // Every chart item with this name is copied, so two instances of one study
                    // both survive.
                    if (getStudyName((StudyItem) item).equals(studyName)) {
                        updateStudies.add(item);
                    }
                }
            } else {
                updateStudies.add(studies.get((Integer) index));
            }
        }

        // Empties the collection from the last index down, so each index is still valid when it is
        // removed.
        for (int i = studyCollection.getItems().size() - 1; i >= 0; i--) {
            studyCollection.removeAt(i);
        }

        for (int i = 0; i < updateStudies.size(); i++) {
            studyCollection.add((StudyItem) updateStudies.get(i));
        }

        // Clears the selection after the rebuild so later checkbox events start from an empty
        // selection.
        dataHolder.clearStudies();
    }

    @Override
    public IndicationHelper getIndicationHelper() {
        return indicationHelper;
    }

    /**
     * Uses the short name, while the search and index lookups use the full name.
     */
    public static String getStudyName(StudyItem item) {
        return item.getDescription().getName();
    }
}
