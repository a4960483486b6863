/*
 * Base list view that routes item clicks, events and scrolling through shared helpers. The
 * constructor builds the adapter from the subclass layout id, installs an internal scroll
 * dispatcher and registers itself with an EventBusImpl performer. Item clicks become events from
 * createClickEvent, passed to the performer's onDragEnd, and incoming UI events go to its
 * onDragOver. The scroll dispatcher notifies the adapter first and then any listener set through
 * setOnScrollListener, and it toggles the vertical scroll bar with the touch state.
 */
package com.fenvetro.dxmarket.client.ui.generic.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.LayoutRes;

import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.ChartFeatureHost;
import app.core.DataHost;
import app.core.DisplayUtils;
import app.core.EventBusImpl;
import app.core.GenericListAdapter;
import app.core.IconRes;
import app.core.ItemTouchListener;
import app.core.PinnedHeaderListView;
import app.core.UiEvent;

public abstract class GenericListView extends PinnedHeaderListView implements ChartFeatureHost {
    public final ItemTouchListener performer = new EventBusImpl();
    public final GenericListAdapter adapter;
    public final ScrollDispatcher scrollListener = new ScrollDispatcher();

    public GenericListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // readAttributes, onInit, getListItemLayoutId and createAdapter run inside this
        // constructor, before any subclass field initializers, so overrides must not rely on
        // subclass fields.
        readAttributes(context, attributeSet);
        setOnItemClickListener((parent, view, position, id) -> onItemClick(view, position));
        onInit();
        // adapter is still null during onInit, so onInit cannot use it.
        adapter = createAdapter(getListItemLayoutId());
        setAdapter(adapter);
        // Calls the superclass method directly because the overridden setOnScrollListener only
        // stores the listener in scrollListener.
        setOnScrollListenerImpl(scrollListener);

        final int sectionHeaderLayoutId = getDefaultSectionHeaderLayoutId();
        // A layout id of 0, the default, means no pinned section header.
        if (sectionHeaderLayoutId > 0) {
            setPinnedHeaderView(LayoutInflater.from(context).inflate(sectionHeaderLayoutId, null));
            setDividerHeight(0);
        }

        performer.registerListener(this);
        setDivider(context.getResources().getDrawable(getDividerResource()));
        // The height comes from getRequiredDividerHeight in dp (1 by default) and is converted to
        // pixels for the current display.
        setDividerHeight(DisplayUtils.INSTANCE.dpToPx(getRequiredDividerHeight(), context.getResources()));
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Perform custom initialization here
     */
    public void onInit() {}

    public abstract GenericListAdapter createAdapter(int listItemLayoutId);

    /**
     * Read custom attributes here
     */
    public void readAttributes(Context context, AttributeSet attributeSet) {
    }

    @LayoutRes
    public abstract int getListItemLayoutId();

    @LayoutRes
    public int getDefaultSectionHeaderLayoutId() {
        return 0;
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        return getPerformer().onDragOver(this, event);
    }

    // Subclasses return the event posted when an item is clicked
    public UIListClickedEvent createClickEvent(Object listItem, int position) {
        // Defaults to null, so onItemClick hands null to onDragEnd unless a subclass builds an
        // event.
        return null;
    }

    public void onItemClick(View view, int position) {
        Object item = adapter.getItem(position);
        getPerformer().onDragEnd(createClickEvent(item, position));
    }

    public float getRequiredDividerHeight() {
        return 1;
    }

    public DataHost getApp() {
        // Requires the application object to implement DataHost; otherwise the cast throws
        // ClassCastException.
        return (DataHost) getContext().getApplicationContext();
    }

    public int getDividerResource() {
        return IconRes.listDivider;
    }

    public ItemTouchListener getPerformer() {
        return performer;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Outside listeners are kept by the dispatcher and called after the adapter, instead of
        // replacing it.
        scrollListener.listener = l;
    }

    private void setOnScrollListenerImpl(AbsListView.OnScrollListener l) {
        super.setOnScrollListener(l);
    }

    @Override
    public GenericListAdapter getAdapter() {
        return adapter;
    }

    public static GenericListAdapter adapterOf(GenericListView listView) {
        return listView.adapter;
    }

    /**
     * Abstract and without dispatch, so each concrete click event must implement UiEvent.dispatch
     * itself.
     */
    public static abstract class UIListClickedEvent <T extends Object> extends AbstractUIEvent {
        public final Object item;

        public UIListClickedEvent(Object source, Object item) {
            super(source);
            this.item = item;
        }
    }

    public class ScrollDispatcher implements AbsListView.OnScrollListener {
        public AbsListView.OnScrollListener listener;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            adapterOf(GenericListView.this).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if(listener != null)
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The scroll bar shows only while the finger drags; a fling leaves it as it is, and
            // the idle state hides it again.
            if(scrollState == SCROLL_STATE_TOUCH_SCROLL)
                setVerticalScrollBarEnabled(true);
            else if(scrollState == SCROLL_STATE_IDLE)
                setVerticalScrollBarEnabled(false);
            adapterOf(GenericListView.this).onScrollStateChanged(view, scrollState);
            if(listener != null)
                listener.onScrollStateChanged(view, scrollState);
        }
    }
}
