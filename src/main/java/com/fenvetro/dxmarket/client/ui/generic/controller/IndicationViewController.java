/*
 * Base controller for an indication screen. createView inflates a shared layout, applies the
 * subclass background and places the subclass content inside the indication container. The lookup
 * methods then find the message text view, the container views and the animated indicator views by
 * id within the view from getView(). Showing and hiding go through the IndicationHelper from
 * getIndicationHelper, which returns null here, so both calls do nothing until a subclass supplies
 * one. Events go first to the built-in processor, then to the superclass.
 */
package com.fenvetro.dxmarket.client.ui.generic.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;

import app.core.AppResourceIds;
import app.core.IndicationType;
import app.core.LayoutIds;
import app.core.StudiesViewController;
import app.core.UiEvent;

public abstract class IndicationViewController extends StudiesViewController implements IndicationHelper.ViewProvider {

    /**
     * Public final only fixes the array reference; its single element can still be replaced, which
     * changes what getIndicationViews returns.
     */
    public final int[] containerIds = new int[] { AppResourceIds.indicationContainer };
    public final int[] indicatorIds = new int[] { AppResourceIds.animatedIndicator };
    /**
     * An empty anonymous subclass, so every visit method falls back to onUnhandled and returns
     * false.
     */
    public final DefaultUIEventProcessor eventProcessor = new DefaultUIEventProcessor() {};

    public IndicationViewController(Context context) {
        super(context);
    }

    public int getTextViewId() {
        return AppResourceIds.indicationMessage;
    }

    public int[] getIndicatorIds() {
        return indicatorIds;
    }

    public void showIndication() {
        IndicationHelper helper = getIndicationHelper();
        if (helper != null) {
            helper.showIndication();
        }
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        // Short-circuit: super.handleEvent runs only when dispatch returns false, and for the
        // event types in this document this processor always returns false.
        return event.dispatch(eventProcessor) || super.handleEvent(event);
    }

    public void hideIndication() {
        IndicationHelper helper = getIndicationHelper();
        if (helper != null) {
            helper.hideIndication();
        }
    }

    @Override
    public final TextView getMessageView() {
        // Looks up within getView(); findViewById returns null when no child carries the id, and
        // the cast then yields null.
        return (TextView) getView().findViewById(getTextViewId());
    }

    @Override
    public final View[] getIndicationViews() {
        int[] ids = getContainerIds();
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; ++i) views[i] = getView().findViewById(ids[i]);
        return views;
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutIds.indicationView, null);
        view.setBackgroundResource(getBackgroundResource());
        // The layout must contain a ViewGroup with this id; otherwise the cast throws or addView
        // is called on null.
        ViewGroup indicationViewHolder = (ViewGroup) view.findViewById(AppResourceIds.indicationContainer);
        indicationViewHolder.addView(createContentView(inflater));
        return view;
    }

    @Override
    public final View[] getAnimatedViews() {
        int[] ids = getIndicatorIds();
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; ++i) views[i] = getView().findViewById(ids[i]);
        return views;
    }

    public abstract int getBackgroundResource();

    @Override
    public IndicationType getIndicationType() {
        return DefaultIndicationTypes.DEFAULT;
    }

    public int[] getContainerIds() {
        return containerIds;
    }

    public IndicationHelper getIndicationHelper() {
        return null;
    }

    public abstract View createContentView(LayoutInflater inflater);
}
