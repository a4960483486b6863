/*
 * Screen controller for choosing which studies are active. It loads the full list of study
 * descriptions into a StudyDataHolder, marks the studies already in the holder's collection as
 * selected, and shows a searchable list. Check events edit the holder's selected indexes, text
 * input filters the shown items by name, and an apply event rebuilds the study collection from the
 * selection. onStart registers as a holder listener and starts loading. onListLoaded must run
 * before filtering or applying, since both read items.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.controller;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.presentation.common.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.presentation.common.generic.search.ToolbarSearchViewController;
import com.fenvetro.dxmarket.client.presentation.quote.search.event.TextInputChangedEvent;
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudySettingCheckedChangedEvent;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import core.ControllerContext;
import core.EventVisitor;
import app.core.LayoutIds;
import core.ListBinding;
import core.StudyCollection;
import core.StudyDataHolder;
import core.StudyIndicationBinder;
import core.StudyItem;
import core.StudyListCallback;
import core.UIEvent;
import core.ViewBinding2;

/**
 * View controller to list available studies and adding them to active list
 */
public class StudiesListAddViewController extends ToolbarSearchViewController implements StudyListCallback {

    public final StudyIndicationBinder studyHelper;

    public final StudyDataHolder dataHolder;
    public final IndicationHelper indicationHelper;

    /**
     * Every loaded study, set in onListLoaded and left unchanged by filtering.
     */
    public List<StudyItem> items;
    /**
     * The subset of items whose names match the current filter, refilled in place on each text
     * change.
     */
    public List<StudyItem> filteredItems;

    /**
     * @param context context
     * @param dataHolder main chart loaded data holder
     */
    public StudiesListAddViewController(Context context, StudyDataHolder dataHolder) {
        super(context);
        this.dataHolder = dataHolder;
        ControllerContext controllerContext = getContext().getControllerContext();
        // Fails with NullPointerException when there is no controller context, before the binder
        // is built.
        Objects.requireNonNull(controllerContext);
        this.studyHelper = new StudyIndicationBinder(controllerContext);
        this.indicationHelper = new IndicationHelper(context, this);
    }

    @Override
    public IndicationHelper getIndicationHelper() {
        return indicationHelper;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.studies_add;
    }

    @Override
    public ViewBinding2[] createBindings(View layout) {
        return new ViewBinding2[]{
                new ListBinding(getBindingContext(), layout, this, dataHolder)
        };
    }

    /**
     * Indexes of the currently added studies
     */
    public final List<Integer> getItemIndexes() {
        // Maps each study already in the collection to the index the holder reports for its name.
        StudyCollection models = dataHolder.getModel().getStudies();
        return models.getStudyItems().stream().map(this::indexOfItem).collect(Collectors.toList());
    }

    @Override
    public void onListLoaded(ListTO listTO) {
        this.items = new ArrayList<>(listTO.size());
        for (Object item : listTO) {
            items.add(new StudyItem((StudyDescriptionTO) item));
        }

        // A separate copy, so clearing it during filtering leaves items intact.
        this.filteredItems = new ArrayList<>(this.items);

        dataHolder.setItems(this.items);
        dataHolder.setSelectedIndexes(getItemIndexes());
        updateData(this.filteredItems);

        onDataLoaded();
    }

    @Override
    public boolean handleEvent(UIEvent event) {
        if (event instanceof DataHolderChangedEvent) {
            DataHolderChangedEvent changedEvent = (DataHolderChangedEvent) event;
            // Only the "chart_params" key reloads the list. Every event still goes through normal
            // dispatch below.
            if(changedEvent.getKey().equals("chart_params")) {
                updateData("chart_params");
            }
        }
        // The event processor sees the event first, and the superclass handles it only when the
        // processor returns false.
        return event.accept(eventProcessor) || super.handleEvent(event);
    }

    private void applyChanges() {
        StudyCollection models = dataHolder.getModel().getStudies();
        List<String> indicators = models.getStudyItems().stream().map(item -> item.getDescription().getId()).collect(Collectors.toList());
        // Studies already in the collection are kept as they are, others are taken from the loaded list
        List<StudyItem> selected = dataHolder.getSelectedIndexes().stream().flatMap(index -> {
            // Each selected index is resolved against the full loaded list, not the filtered one.
            String id = items.get(index).getDescription().getId();
            if (indicators.contains(id)) {
                // Reuses the existing collection entries with that id instead of the fresh item.
                // If several entries share the id, all of them are kept.
                return models.getStudyItems().stream().filter(item -> item.getDescription().getId().equals(id));
            } else {
                return Stream.of(items.get(index));
            }
        }).collect(Collectors.toList());
        // Reset to the natural order of the selected items
        models.setOrder(IntStream.rangeClosed(0, selected.size() - 1).boxed().collect(Collectors.toList()));
        // The order set just above is 0 to n-1 over the new list. For example, three selected
        // studies give [0, 1, 2], and none gives an empty order because rangeClosed(0, -1) is
        // empty.
        models.setItems(selected);
        dataHolder.refresh();
    }

    public final EventVisitor eventProcessor = new DefaultUIEventProcessor() {

        @Override
        public boolean visitStudySettingCheckedChanged(StudySettingCheckedChangedEvent event) {
            StudyDataHolder holder = dataHolder;
            List<Integer> newSelected = new ArrayList<>(holder.getSelectedIndexes());
            if (event.isChecked()) {
                newSelected.add(holder.indexOfStudy(event.getSettingName()));
            } else {
                // The Integer cast makes this remove by value. Without it, remove(int) would drop
                // the element at that position.
                newSelected.remove((Integer) holder.indexOfStudy(event.getSettingName()));
            }
            holder.setSelectedIndexes(newSelected);
            return true;
        }

        @Override
        public boolean visitStudyApplyChanges(StudyApplyChangesEvent event) {
            StudiesListAddViewController.this.applyChanges();
            return true;
        }

        @Override
        public boolean visitTextInputChanged(TextInputChangedEvent event) {
            String filter = event.getText();
            dataHolder.setFilter(filter);
            // Needs onListLoaded to have run, since items and filteredItems are set only there.
            filteredItems.clear();
            for (StudyItem item : items) {
                // Case-insensitive substring match on the study name, e.g. filter "MOV" keeps
                // "Moving Average".
                if (item.getDescription().getName().toLowerCase().contains(filter.toLowerCase())) {
                    filteredItems.add(item);
                }
            }
            updateData(filteredItems);
            return true;
        }
    };

    public final int indexOfItem(StudyItem model) {
        // Looks a study up by name, while applyChanges matches studies by id.
        return dataHolder.indexOfStudy(model.getDescription().getName());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered before load() and refresh() run, and removed again in onStop.
        dataHolder.addListener(this);
        dataHolder.setMode(2);
        dataHolder.load();
        dataHolder.refresh();

        // Shows the placeholder whenever the binder reports no indication is needed.
        if (!studyHelper.shouldIndicate(this)) {
            showPlaceholder();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        dataHolder.removeListener(this);
    }

}
