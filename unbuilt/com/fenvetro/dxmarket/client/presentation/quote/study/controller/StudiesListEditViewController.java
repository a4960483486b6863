/*
 * Controller for reordering and choosing among the active studies held in a StudyDataHolder. Check
 * events add or remove list indexes in the holder's selection and refresh the options menu. An
 * apply event writes that selection into the study collection as its new order. Clicking an item
 * selects it in the holder and runs the onDone callback.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study.controller;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.presentation.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudyApplyChangesEvent;
import com.fenvetro.dxmarket.client.presentation.quote.study.event.StudySettingCheckedChangedEvent;

import java.util.ArrayList;
import java.util.List;

import core.BaseViewController;
import core.EventVisitor;
import app.core.LayoutIds;
import core.ListBinding;
import core.StudyCollection;
import core.StudyDataHolder;
import core.UIEvent;
import core.ViewBinding2;

/**
 * View to order and select studies which are currently active
 */
public class StudiesListEditViewController extends BaseViewController {

    public final StudyDataHolder dataHolder;
    /**
     * Run once per item click, after the clicked index has been selected in the holder.
     */
    public final Runnable onDone;

    public StudiesListEditViewController(Context context, StudyDataHolder dataHolder, Runnable onDone) {
        super(context);
        this.dataHolder = dataHolder;
        this.onDone = onDone;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.studies_edit;
    }

    @Override
    public ViewBinding2[] createBindings(View layout) {
        return new ViewBinding2[]{
                new ListBinding(getBindingContext(), layout, this, dataHolder)
        };
    }

    @Override
    public boolean handleEvent(UIEvent event) {
        if(event instanceof DataHolderChangedEvent) {
            DataHolderChangedEvent changedEvent = (DataHolderChangedEvent) event;
            if(changedEvent.getKey().equals("chart_params")) {
                // Holder changes reload the list only while the view is visible.
                if(isVisible()) {
                    updateData("chart_params");
                }
            }
        }
        return event.accept(eventProcessor) || super.handleEvent(event);
    }

    public final EventVisitor eventProcessor = new DefaultUIEventProcessor() {

        @Override
        public boolean visitStudyApplyChanges(StudyApplyChangesEvent event) {
            StudyDataHolder holder = dataHolder;
            StudyCollection model = holder.getModel().getStudies();
            // The selected indexes, in the order they were checked, become the collection order.
            // For example, checking 2 and then 0 gives the order [2, 0].
            model.setOrder(new ArrayList<>(holder.getSelectedIndexes()));
            dataHolder.refresh();
            updateData(new Object());
            // The options menu is rebuilt after every apply and every check change.
            getNavigator().dispatch(new InvalidateOptionsMenuEvent(StudiesListEditViewController.this));

            return true;
        }

        @Override
        public boolean visitStudyListItemClicked(StudiesListView.StudyListItemClickedEvent event) {
            // The clicked row's position is used directly as the holder index to select.
            dataHolder.selectIndex(event.getPosition());
            onDone.run();
            return true;
        }

        @Override
        public boolean visitStudySettingCheckedChanged(StudySettingCheckedChangedEvent event) {
            List<Integer> newSelected = new ArrayList<>(dataHolder.getSelectedIndexes());
            if(event.isChecked()) {
                newSelected.add(event.getIndex());
            } else {
                // The Integer cast removes by value rather than removing at that position.
                newSelected.remove((Integer) event.getIndex());
            }
            dataHolder.setSelectedIndexes(newSelected);
            getNavigator().dispatch(new InvalidateOptionsMenuEvent(StudiesListEditViewController.this));
            return true;
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the holder, then redraws the list, on every start.
        dataHolder.refresh();
        updateData(new Object());
    }

    @Override
    public void onStop() {
        super.onStop();
        dataHolder.removeListener(this);
    }

}
