/*
 * Lists chart studies using the generic list machinery. Each click becomes a
 * StudyListItemClickedEvent that carries the row position. Row binders get the presenter and the
 * notifier from this view.
 */
package com.fenvetro.dxmarket.client.ui.quote.study;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;

import app.core.ChartFeatureHost;
import app.core.ChartStudyPresenter;
import app.core.GenericListAdapter;
import app.core.IconRes;
import app.core.LayoutResources;
import app.core.PresentableListView;
import app.core.StudyItem;
import app.core.StudyNameHolder;
import app.core.StudyViewBinder;
import app.core.UiEventVisitor;
import app.core.ViewBinderBase;

public class StudiesListView extends PresentableListView {

    /**
     * Not set in this class; each new row binder reads its current value through the inner
     * adapter.
     */
    public Notifier notifications;
    public StudyAdapter adapter;

    public StudiesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GenericListAdapter createAdapter(int header) {
        // Keeps the adapter in a field so setChartDataHolder can reach it later;
        // setChartDataHolder fails with a null adapter if this has not run yet.
        adapter = new StudyAdapter(getContext(), header, this);
        return adapter;
    }

    @Override
    public int getDividerResource() {
        return IconRes.studiesListDivider;
    }

    @Override
    public int getListItemLayoutId() {
        return LayoutResources.studyListItem;
    }

    @Override
    public GenericListView.UIListClickedEvent createClickEvent(Object item, int position) {
        // The cast expects every list item to be a StudyItem; any other type throws
        // ClassCastException.
        return new StudyListItemClickedEvent(this, (StudyItem) item, position);
    }

    public void setChartDataHolder(ChartStudyPresenter dataHolder) {
        // The presenter is read only when row binders are created, so it must be set before rows
        // are bound; rows that already exist keep the old value.
        adapter.setDataHolder(dataHolder);
    }

    @Override
    public StudyAdapter getAdapter() {
        // Narrows the type of the adapter held by the superclass; the cast fails if that adapter
        // did not come from createAdapter.
        return (StudyAdapter) super.getAdapter();
    }

    /**
     * Click event for one study row; position is the adapter position, and studyName stays null
     * until a StudyNameHolder caller sets it.
     */
    public static class StudyListItemClickedEvent extends GenericListView.UIListClickedEvent<StudyItem> implements StudyNameHolder {
        public String studyName;
        public final int position;

        public StudyListItemClickedEvent(Object source, StudyItem item, int position) {
            super(source, item);
            this.position = position;
        }

        @Override
        public void setStudyName(String name) {
            this.studyName = name;
        }

        @Override
        public boolean dispatch(UiEventVisitor visitor) {
            return visitor.onStudyListItemClicked(this);
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Non-static inner class, so createViewHolder can read the outer view's notifications field
     * when each binder is made.
     */
    public class StudyAdapter extends GenericListAdapter {
        public ChartStudyPresenter dataHolder;

        public StudyAdapter(Context context, int header, ChartFeatureHost featureHost) {
            super(context, header, featureHost);
        }

        @Override
        public ViewBinderBase createViewHolder(Context context, View view, ChartFeatureHost featureHost) {
            return new StudyViewBinder(context, view, featureHost, dataHolder, notifications);
        }

        public void setDataHolder(ChartStudyPresenter dataHolder) {
            this.dataHolder = dataHolder;
        }
    }
}
