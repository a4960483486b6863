/*
 * Drives the indication state of an IndicationHost's views. showIndication and hideIndication pass
 * the host's current indication type to an IndicationAnimator, which the constructor builds with
 * an IndicationEventListener whose callbacks swap the views. When the indication is shown, primary
 * views are hidden, secondary views appear or vanish depending on animatedProgress, and the title
 * fades in with its text. When it is hidden, secondary views and the title fade out and primary
 * views fade back in. The optional VisibilitySource decides what hidden primary views become, and
 * events passed to process go to a processor that handles none of the shown event types.
 */
package com.fenvetro.dxmarket.client.presentation.common.generic;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;

import app.DxMarketApplication;
import app.IndicationType;
import app.core.NavigationIds;
import app.UIEvent;
import app.UIEventProcessor;

/**
 * Shows and hides the indication views of an {@link IndicationHost}.
 */
public class IndicationHelper implements UIEventProcessor {
    public final Context context;
    public final IndicationHost host;
    /**
     * Consulted only when primary views are hidden. While it is null they become GONE; otherwise
     * they take whatever visibility it returns, for example INVISIBLE to keep their layout space.
     */
    public VisibilitySource visibilitySource;
    public final IndicationAnimator animator;
    public final DefaultUIEventProcessor uiEventProcessor = new DefaultUIEventProcessor() {
        // handles no event itself
    };

    public IndicationHelper(Context context, IndicationHost host) {
        this.context = context;
        this.host = host;
        // Built last, after context and host are assigned, because createAnimator reads the
        // context through getAppContext. An override of createAnimator runs before any subclass
        // fields are set.
        this.animator = createAnimator();
    }

    public DxMarketApplication getAppContext() {
        // The application object must be a DxMarketApplication, or this cast throws
        // ClassCastException.
        return (DxMarketApplication) context.getApplicationContext();
    }

    public final void showIndication() {
        // The type is read from the host on every call rather than cached, so a host may change it
        // between calls.
        animator.show(host.getIndicationType());
    }

    public IndicationAnimator createAnimator() {
        return new IndicationAnimator(getAppContext(), new IndicationEventListener());
    }

    public final void hideIndication() {
        animator.hide(host.getIndicationType());
    }

    public void setVisibilitySource(VisibilitySource visibilitySource) {
        this.visibilitySource = visibilitySource;
    }

    @Override
    public boolean process(UIEvent event) {
        // Each visitor method of DefaultUIEventProcessor ends in its handleEvent, which returns
        // false and is not overridden here. Events dispatched through those methods therefore
        // report as unhandled.
        return event.accept(uiEventProcessor);
    }

    public interface VisibilitySource {
        int getVisibility();
    }

    public interface IndicationHost {
        View getView();

        TextView getTitleView();

        View[] getPrimaryViews();

        View[] getSecondaryViews();

        IndicationType getIndicationType();
    }

    public class IndicationEventListener implements IndicationAnimator.IndicationAnimatorListener {
        @Override
        public void onIndicationHidden() {
            // A host without a view has nothing to update, so both callbacks return early in that
            // case.
            if (!hasView()) {
                return;
            }

            fadeOutSecondaryViews(true);
            fadeOutTitle(true);
            fadeInViews();
        }

        @Override
        public void onIndicationShown(String title, boolean animatedProgress) {
            if (!hasView()) {
                return;
            }

            // Primary views go first, so the secondary views and title are shown over hidden
            // content. With animatedProgress false, the secondary views are cleared and set GONE
            // without a fade, while the title still fades in.
            hideAllViews();

            if (animatedProgress) {
                fadeInSecondaryViews(true);
            } else {
                fadeOutSecondaryViews(false);
            }
            showTitle(title, animatedProgress);
        }

        public final boolean hasView() {
            if (host.getView() != null) {
                return true;
            }
            return false;
        }

        public final void hideAllViews() {
            for (View view : host.getPrimaryViews()) {
                if (view == null) {
                    continue;
                }

                view.clearAnimation();
                view.setVisibility(visibilitySource == null ? View.GONE : visibilitySource.getVisibility());
            }
        }


        public final void fadeInViews() {
            for (View view : host.getPrimaryViews()) {
                if (view == null) {
                    continue;
                }

                // a view tagged with false stays hidden
                Boolean tag = (Boolean) view.getTag(NavigationIds.show_after_indication);

                // A missing tag counts as true, so views fade in by default. A non-Boolean tag
                // under this key would throw ClassCastException at the cast above.
                if (tag == null || tag) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.clearAnimation();
                }
            }
        }

        /**
         * The title ends GONE either way; animated only chooses between starting a fade-out and
         * clearing any running animation.
         */
        public void fadeOutTitle(boolean animated) {
            View titleView = host.getTitleView();
            if (titleView != null) {
                if (animated) {
                    titleView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                } else {
                    titleView.clearAnimation();
                }
                titleView.setVisibility(View.GONE);
            }
        }

        public void showTitle(String title, boolean animated) {
            TextView titleView = host.getTitleView();
            if (titleView != null) {
                titleView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }

        public final void fadeOutSecondaryViews(boolean animated) {
            // Entries are used without a null check, so every view returned by getSecondaryViews
            // must be non-null.
            for (View view : host.getSecondaryViews()) {
                if (animated) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                } else {
                    view.clearAnimation();
                }
                view.setVisibility(View.GONE);
            }
        }

        public final void fadeInSecondaryViews(boolean animated) {
            for (View view : host.getSecondaryViews()) {
                if (animated) {
                    view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                } else {
                    view.clearAnimation();
                }

                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
