/*
 * Base fragment that places subclass content inside a shared base layout and handles UI events
 * through its own EventBusImpl. It also supplies the title, icon and indication views that an
 * IndicationHelper works on. In onCreate the bus gets the hosting activity as its parent when that
 * activity is a ChartFeatureHost, and every onResume fires menu and action bar invalidation events
 * through the bus. The view lookups call getView(), so they need the fragment's view to exist.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.fenvetro.dxmarket.client.ui.generic.event.InvalidateActionBarEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;

import app.core.ActionItem;
import app.core.AppResourceIds;
import app.core.ChartFeatureHost;
import app.core.ColorRes;
import app.core.DataHost;
import app.core.EventBusImpl;
import app.core.IndicationType;
import app.core.ItemTouchListener;
import app.core.LayoutIds;
import app.core.UiEvent;
import app.core.ViewDisposingFragment;

public abstract class BaseFragment extends ViewDisposingFragment implements ChartFeatureHost, IndicationHelper.ViewProvider, ActionItem {

    /**
     * Views that the indication hides and restores; subclasses change the set by overriding
     * getIndicationViewIds.
     */
    public final int[] indicationViewIds = new int[]{AppResourceIds.contentContainer};
    public final int[] animatedViewIds = {AppResourceIds.animatedView};
    public final EventBusImpl eventBus = new EventBusImpl();

    public BaseFragment() {
        super();
    }

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        // Passes this fragment as the event source and returns whatever the bus reports.
        return eventBus.fireEvent(this, event);
    }

    @Override
    public final TextView getMessageView() {
        // Needs the view to be created and getTitleViewId to name a TextView, or the cast fails.
        return (TextView) getView().findViewById(getTitleViewId());
    }

    public int getTitleResId() {
        return 0;
    }

    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public final View[] getIndicationViews() {
        // The result has the same length as the id array. An id missing from the hierarchy leaves
        // a null entry, which IndicationCallback skips.
        int[] ids = getIndicationViewIds();
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = getView().findViewById(ids[i]);
        }
        return views;
    }

    public int[] getIndicationViewIds() {
        return indicationViewIds;
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }

    /**
     * Only a positive resource id is resolved; with the default getTitleResId of 0, the title is
     * the empty string.
     */
    @Override
    public CharSequence getTitle() {
        int res = getTitleResId();
        if (res > 0) {
            return getString(res);
        } else {
            return "";
        }
    }

    @Override
    public View getActionView(Context context) {
        return null;
    }

    @Override
    public Drawable getOverlayIcon(Context context) {
        // Loads the drawable for ColorRes.overlayBackground through ContextCompat.
        return ContextCompat.getDrawable(context, ColorRes.overlayBackground);
    }

    /**
     * Returning null, as here, makes onCreateView drop the base layout and use the Fragment's own
     * view.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return null;
    }

    @Override
    public final View[] getAnimatedViews() {
        // Uses the same lookup as getIndicationViews. IndicationCallback's fade methods use these
        // entries without a null check, so each id should be present in the view.
        int[] ids = getAnimatedViewIds();
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = getView().findViewById(ids[i]);
        }
        return views;
    }

    public int[] getAnimatedViewIds() {
        return animatedViewIds;
    }

    public int getTitleViewId() {
        return AppResourceIds.messageView;
    }

    @Override
    public IndicationType getIndicationType() {
        return DefaultIndicationTypes.DEFAULT;
    }

    public boolean isSameClass(Object o) {
        return getClass().equals(o);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Opts the fragment into options menu callbacks on every attach.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Any other kind of activity gets no parent on the bus.
        if (activity instanceof ChartFeatureHost) {
            getEventBus().addParent((ChartFeatureHost) activity);
        }
    }

    public EventBusImpl getEventBus() {
        return eventBus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout is inflated without a parent. Subclass content goes into its container,
        // or, when createContentView returns null, the layout given to the constructor is used.
        View view = inflater.inflate(LayoutIds.fragmentBase, null);
        ViewGroup dependencyView = (ViewGroup) view.findViewById(AppResourceIds.contentContainer);
        View contentView = createContentView(inflater, dependencyView, savedInstanceState);
        if (contentView == null) {
            // Subclasses built with a layout id get that layout inflated by the Fragment itself.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Reached only when a subclass returned content, which goes into the base layout's
        // container.
        dependencyView.addView(contentView);
        return view;
    }

    public DataHost getAppContext() {
        // Returns null while the fragment has no activity; otherwise the application context must
        // implement DataHost for the cast to succeed.
        Context rezet = getActivity();
        if (rezet == null) {
            return null;
        }
        return (DataHost) rezet.getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fired on every resume, with this fragment as the source.
        getEventBus().fireEvent(this, new InvalidateOptionsMenuEvent(this));
        getEventBus().fireEvent(this, new InvalidateActionBarEvent(this));
    }
}
