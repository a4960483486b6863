/*
 * Connects a ViewProvider, such as a fragment, to a ConnectionErrorIndicator. showIndication and
 * hideIndication pass the provider's IndicationType to the indicator, which calls back into
 * IndicationCallback to change the views. Showing hides the indication views, fades the animated
 * views in or out depending on the flag, and shows the title message. Hiding fades the animated
 * views and title out and brings the indication views back. An optional VisibilityProvider picks
 * the visibility used for hidden indication views.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;

import app.core.AppResourceIds;
import app.core.ChartFeatureHost;
import app.core.DataHost;
import app.core.IndicationType;
import app.core.UiEvent;

public class IndicationHelper implements ChartFeatureHost {

    public final Context context;
    public final ViewProvider viewProvider;
    public IndicationHelper.VisibilityProvider listener;
    public final ConnectionErrorIndicator indicationDelegate;
    /**
     * Anonymous subclass with no overrides, so events get the processor's default handling.
     */
    public final DefaultUIEventProcessor eventProcessor = new DefaultUIEventProcessor() {
    };

    public IndicationHelper(Context context, ViewProvider viewProvider) {
        this.context = context;
        this.viewProvider = viewProvider;
        // Each helper creates its own indicator, and with it its own connection-state
        // subscription.
        this.indicationDelegate = createController();
    }

    @Override
    public boolean handleEvent(UiEvent event) {
        return event.dispatch(eventProcessor);
    }

    public ConnectionErrorIndicator createController() {
        // Requires the application context to implement DataHost.
        return new ConnectionErrorIndicator(getApplication(), new IndicationCallback());
    }

    public DataHost getApplication() {
        return (DataHost) context.getApplicationContext();
    }

    public void setListener(VisibilityProvider listener) {
        this.listener = listener;
    }

    public final void showIndication() {
        indicationDelegate.showIndication(viewProvider.getIndicationType());
    }

    public final void hideIndication() {
        indicationDelegate.hideIndication(viewProvider.getIndicationType());
    }

    public interface ViewProvider {

        TextView getMessageView();

        View[] getIndicationViews();

        View getView();

        View[] getAnimatedViews();

        IndicationType getIndicationType();
    }

    public interface VisibilityProvider {
        int getHiddenVisibility();
    }

    public class IndicationCallback implements ConnectionErrorIndicator.Callback {

        public final void clearIndicationViews() {
            View[] views = viewProvider.getIndicationViews();
            for (View view : views) {
                if (view != null) {
                    view.clearAnimation();
                    // Hidden views use GONE unless a VisibilityProvider supplies another value.
                    view.setVisibility(listener != null ? listener.getHiddenVisibility() : View.GONE);
                }
            }
        }

        /**
         * show and hide do nothing while the provider has no view, for example before its view is
         * created or after it is destroyed.
         */
        public final boolean hasView() {
            return viewProvider.getView() != null;
        }

        /**
         * Both branches end with the views VISIBLE; the flag only chooses between a fade-in and
         * clearing any running animation.
         */
        public final void fadeInItems(boolean animated) {
            for (View view : viewProvider.getAnimatedViews()) {
                if (animated) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                } else {
                    view.clearAnimation();
                }
                view.setVisibility(View.VISIBLE);
            }
        }
        public final void fadeOutItems(boolean animated) {
            for (View view : viewProvider.getAnimatedViews()) {
                if (animated) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                } else {
                    view.clearAnimation();
                }
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void hide() {
            if (!hasView()) {
                return;
            }
            boolean animated = true;
            fadeOutItems(animated);
            fadeOutTitle(animated);
            fadeInViews();
        }

        @Override
        public void show(String message, boolean animated) {
            // The flag is the indication's cancelable value from
            // ConnectionErrorIndicator.showMessage. Indication views are hidden first. Animated
            // items fade in when the flag is true and vanish at once when it is false, and the
            // title then shows the message.
            if (!hasView()) {
                return;
            }
            clearIndicationViews();
            if (animated) {
                fadeInItems(true);
            } else {
                fadeOutItems(false);
            }
            showTitle(message, animated);
        }

        public final void fadeInViews() {
            View[] views = viewProvider.getIndicationViews();
            for (View view : views) {
                if (view != null) {
                    // An untagged view, or one tagged true, fades back in. A view tagged false
                    // only loses its animation and keeps the visibility that clearIndicationViews
                    // gave it.
                    Boolean isTimed = (Boolean) view.getTag(AppResourceIds.TIMED_INDICATION_KEY);
                    if (isTimed == null || isTimed.booleanValue()) {
                        view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.clearAnimation();
                    }
                }
            }
        }

        public void fadeOutTitle(boolean animated) {
            View titleView = viewProvider.getMessageView();
            if (titleView != null) {
                if (animated) {
                    titleView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                } else {
                    titleView.clearAnimation();
                }
                titleView.setVisibility(View.GONE);
            }
        }

        /**
         * Makes the view visible with a fade-in, then sets the text, which needs the message view
         * to be a TextView.
         */
        public void showTitle(String title, boolean animated) {
            View titleView = viewProvider.getMessageView();
            if (titleView != null) {
                titleView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                titleView.setVisibility(View.VISIBLE);
                ((TextView) titleView).setText(title);
            }
        }
    }
}
