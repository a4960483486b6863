/*
 * Implements IndicationHost for a view controller. createView inflates a common indication layout,
 * applies a background, and places the subclass's content view inside the indication_content
 * container. The host getters then look up the primary, secondary and title views by id in that
 * layout. Showing and hiding are delegated to the IndicationHelper returned by
 * getIndicationHelper, which is null here, so both do nothing until a subclass supplies one.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.presentation.common.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationTypes;

import app.BaseViewController;
import app.core.DrawableRes;
import app.IndicationType;
import app.core.LayoutIds;
import app.core.NavigationIds;
import app.UIEvent;

public abstract class IndicationViewController extends BaseViewController implements IndicationHelper.IndicationHost {

    /**
     * The content container itself is the only primary view, so hiding primary views hides the
     * whole subclass content at once.
     */
    public final int[] primaryIds = new int[] {NavigationIds.indication_content};
    public final int[] secondaryIds = new int[] {NavigationIds.indication_secondary};

    public final DefaultUIEventProcessor uiEventProcessor = new DefaultUIEventProcessor() {
        // handles no event itself
    };


    public IndicationViewController(Context context) {
        super(context);
    }

    public IndicationHelper getIndicationHelper() {
        // Returning null makes showIndication and hideIndication no-ops; subclasses override this
        // to supply a helper.
        return null;
    }

    public int getTitleId() {
        return NavigationIds.indication_title;
    }

    public int[] getSecondaryIds() {
        return secondaryIds;
    }

    public void showIndication() {
        IndicationHelper helper = getIndicationHelper();
        if (helper != null) {
            helper.showIndication();
        }
    }


    public void hideIndication() {
        IndicationHelper helper = getIndicationHelper();
        if (helper != null) {
            helper.hideIndication();
        }
    }

    @Override
    public final View[] getPrimaryViews() {
        int[] ids = getPrimaryIds();
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Requires getView() to be non-null. An id absent from the layout gives a null entry,
            // which the helper's primary-view loops skip.
            views[i] = getView().findViewById(ids[i]);
        }
        return views;
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent, so the root element's layout params from XML are not applied
        // here.
        View viewHolder = inflater.inflate(LayoutIds.indication_view, null);
        viewHolder.setBackgroundResource(getBackgroundResource());
        ViewGroup container = viewHolder.findViewById(NavigationIds.indication_content);
        container.addView(createContentView(inflater));
        return viewHolder;
    }

    @Override
    public IndicationType getIndicationType() {
        return DefaultIndicationTypes.DEFAULT;
    }

    @Override
    public final TextView getTitleView() {
        return getView().findViewById(getTitleId());
    }

    @Override
    public final View[] getSecondaryViews() {
        int[] ids = getSecondaryIds();
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = getView().findViewById(ids[i]);
        }
        return views;
    }

    @Override
    public boolean process(UIEvent event) {
        // The controller's own processor handles none of the shown event types, so such events
        // fall through to BaseViewController's process.
        return event.accept(uiEventProcessor) || super.process(event);
    }

    public int getBackgroundResource() {
        return DrawableRes.indication_background;
    }

    public int[] getPrimaryIds() {
        return primaryIds;
    }

    public abstract View createContentView(LayoutInflater inflater);
}
