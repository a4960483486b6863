/*
 * List view of studies built on GenericListView, supplying the adapter, divider, item layout and
 * click events. createAdapter keeps the adapter in a field so setChartDataHolder can pass a
 * StudyDataHolder to it. The adapter hands that holder to each StudyItemBinding it creates. Item
 * clicks become StudyListItemClickedEvent objects that carry the item and its position and
 * dispatch to visitStudyListItemClicked.
 */
package com.fenvetro.dxmarket.client.presentation.quote.study;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetro.dxmarket.client.presentation.common.generic.list.GenericListView;

import app.core.DrawableRes;
import core.ItemClickSource;
import app.core.LayoutIds;
import core.ListCallback;
import core.StudyDataHolder;
import core.StudyItem;
import core.StudyItemBinding;
import core.StudyListAdapterBase;
import core.ViewBinding2;
import core.EventVisitor;

/**
 * View to display list of available studies
 */
public class StudiesListView extends GenericListView {

    /**
     * Null until createAdapter runs, and setChartDataHolder needs it set.
     */
    public StudiesListAdapter adapter;

    public StudiesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public StudyListAdapterBase createAdapter(int viewType) {
        this.adapter = new StudiesListAdapter(getContext(), viewType, this);
        return adapter;
    }

    @Override
    public int getDividerResource() {
        return DrawableRes.list_divider;
    }

    @Override
    public int getListItemLayoutId() {
        return LayoutIds.study_list_item;
    }

    @Override
    public UIListClickedEvent createItemClickedEvent(StudyItem item, int position) {
        // Wraps the clicked item with its position. The edit controller uses that position as the
        // holder index to select.
        return new StudyListItemClickedEvent(this, item, position);
    }

    /**
     * Sets the data holder used by the list items
     * @param chartData data holder
     */
    public void setChartDataHolder(StudyDataHolder chartData) {
        // Only bindings created after this call receive the holder, because the adapter reads
        // chartData at binding creation.
        this.adapter.setChartData(chartData);
    }

    @Override
    public StudiesListAdapter getAdapter() {
        // The cast assumes the superclass adapter is the StudiesListAdapter built in
        // createAdapter.
        return (StudiesListAdapter) super.getAdapter();
    }

    public static class StudiesListAdapter extends StudyListAdapterBase {

        public StudyDataHolder chartData;

        public StudiesListAdapter(Context context, int viewType, ListCallback listCallback) {
            super(context, viewType, listCallback);
        }

        @Override
        public ViewBinding2 createBinding(Context context, View itemView, ListCallback listCallback) {
            return new StudyItemBinding(context, itemView, listCallback, chartData);
        }

        public void setChartData(StudyDataHolder chartData) {
            this.chartData = chartData;
        }
    }

    public static class StudyListItemClickedEvent extends UIListClickedEvent<StudyItem> implements ItemClickSource {

        public final int position;
        /**
         * Filled through setSettingId after construction, and null until then.
         */
        public String settingId;

        public StudyListItemClickedEvent(Object source, StudyItem item, int position) {
            super(source, item);
            this.position = position;
        }

        @Override
        public void setSettingId(String settingId) {
            this.settingId = settingId;
        }

        @Override
        public boolean accept(EventVisitor eventVisitor) {
            return eventVisitor.visitStudyListItemClicked(this);
        }

        public int getPosition() {
            return position;
        }
    }
}
