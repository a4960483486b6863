/*
 * Base list view that wires a subclass-built adapter, scroll handling and a screen navigator into
 * a pinned-header list. The constructor calls subclass hooks in a fixed order, then installs a
 * ScrollDelegate that forwards every scroll callback first to the adapter and then to any listener
 * set from outside. An item tap looks up the adapter item, lets the subclass turn it into a click
 * event and hands that event to the navigator; incoming UI events also go to the navigator, with
 * this view as the handler.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.LayoutRes;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.AbstractUIEvent;

import shared.ClientApplication;
import shared.DefaultScreenNavigator;
import shared.DimensionUtils2;
import shared.DrawableResources;
import shared.PinnedHeaderListViewBase;
import shared.ScreenNavigator;
import shared.StudyListAdapterBase;
import shared.UIEvent;
import shared.UIEventHandler;

abstract public class GenericListView
extends PinnedHeaderListViewBase
implements UIEventHandler {

    /**
     * Click event whose item is the adapter object found at the tapped position; subclasses build
     * concrete ones in createClickEvent.
     */
    public static abstract class UIListClickedEvent<T1>
    extends AbstractUIEvent {

        public final Object item;

        public UIListClickedEvent(Object source, Object item) {
            super(source);
            this.item = item;
        }

    }

    /**
     * Installed once as the real scroll listener; it enables the vertical scrollbar when a touch
     * scroll starts and disables it again when scrolling goes idle, and the adapter always sees
     * each callback before the external listener.
     */
    public class ScrollDelegate
    implements AbsListView.OnScrollListener {

        public AbsListView.OnScrollListener listener;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                setVerticalScrollBarEnabled(true);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                setVerticalScrollBarEnabled(false);
            }
            adapterOf(GenericListView.this).onScrollStateChanged(view, scrollState);
            if (listener != null) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            adapterOf(GenericListView.this).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (listener != null) {
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }

    }

    public final ScreenNavigator performer = new DefaultScreenNavigator();

    public final GenericListView.ScrollDelegate scrollDelegate = new GenericListView.ScrollDelegate();

    public final StudyListAdapterBase adapter;

    public static StudyListAdapterBase adapterOf(GenericListView helper) {
        return helper.adapter;
    }

    /**
     * Subclass overrides called here run before the subclass's own field initializers, so anything
     * they need must be created in setup, which runs before getListItemLayoutId and createAdapter.
     */
    public GenericListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

        setOnItemClickListener((parent, view, position, id) ->
                GenericListView.this.onItemClick(view, position)
        );

        // Instantiate and register all dependencies
        setup();

        adapter = createAdapter(getListItemLayoutId());
        setAdapter(adapter);

        // Goes straight to the superclass because the overridden setOnScrollListener only stores a
        // listener inside the delegate.
        setOnScrollListenerImpl(scrollDelegate);

        // Pinned header
        final int sectionHeaderLayoutId = getDefaultSectionHeaderLayoutId();
        // A header layout id of 0, the default, means no pinned header is created.
        if (sectionHeaderLayoutId > 0) {
            setPinnedHeaderView(LayoutInflater.from(context).inflate(sectionHeaderLayoutId, null /* parent */));
            setDividerHeight(0);
        }

        performer.attach(this);
        setDivider(context.getResources().getDrawable(getDividerResource()));
        // The divider height is given in dp and converted to pixels; with the default of 1 it is
        // one dp.
        setDividerHeight(DimensionUtils2.dpToPx(context, getRequiredDividerHeight()));
        setVerticalScrollBarEnabled(false);
    }

    public void initAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * Outside listeners are chained behind the delegate instead of replacing it, so scrollbar
     * toggling and adapter forwarding keep working; passing null just ends the chaining.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollDelegate.listener = l;
    }

    private void setOnScrollListenerImpl(OnScrollListener l) {
        super.setOnScrollListener(l);
    }

    @Override
    public StudyListAdapterBase getAdapter() {
        return adapter;
    }

    /**
     * Called from the constructor to allow subclass logic to instantiate all required dependencies
     */
    public void setup() {

    }

    @LayoutRes
    abstract public int getListItemLayoutId();

    abstract public StudyListAdapterBase createAdapter(int listItemLayoutId);

    public UIListClickedEvent createClickEvent(Object item, int adapterPosition) {
        return null;
    }

    public void onItemClick(View view, int adapterPosition) {

        Object item = adapter.getItem(adapterPosition);

        // Both the item and its position go to createClickEvent so a subclass can build the event
        // from either.
        final UIListClickedEvent event = createClickEvent(item, adapterPosition);

        getPerformer().perform(event);

    }

    @Override
    public boolean processEvent(UIEvent event) {
        // Returns whatever the navigator reports after handling the event with this view as the
        // handler.
        return getPerformer().handle(this, event);
    }

    public ScreenNavigator getPerformer() {
        return performer;
    }

    public ClientApplication getApp() {
        // Throws ClassCastException if the application object is not a ClientApplication.
        return (ClientApplication) getContext().getApplicationContext();
    }

    @LayoutRes
    public int getDefaultSectionHeaderLayoutId() {
        return 0;
    }

    public int getDividerResource() {
        return DrawableResources.listDivider;
    }

    public float getRequiredDividerHeight() {
        return 1;
    }

}
