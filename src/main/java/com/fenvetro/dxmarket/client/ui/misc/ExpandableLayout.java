/*
 * A vertical LinearLayout that must hold exactly two children, a handle and a content view, and
 * shows or hides the content by animating its layout height. The expanded state is read from the
 * content's visibility. Expand makes the content visible, measures it and grows its height from
 * zero. Collapse shrinks it to zero and sets it GONE once the animation ends. After inflation an
 * ExpansionListener is bound to the children, and the default one makes a click on the handle
 * toggle. An optional AnimationCallback is told when each animation starts and ends.
 */
package com.fenvetro.dxmarket.client.ui.misc;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.StyleableRes;

public class ExpandableLayout extends LinearLayout {

    /**
     * Default listener: a click on the handle calls toggle, and unbind clears that click listener
     * so a replacement starts from a bare handle.
     */
    public static final ExpansionListener TOGGLE_LISTENER = new ExpansionListener() {
        @Override
        public void bind(ExpandableLayout layout, View handler, View contentView) {
            handler.setOnClickListener(v -> {
                layout.toggle();
            });
        }

        @Override
        public void unbind(ExpandableLayout layout, View handler, View contentView) {
            handler.setOnClickListener(null);
        }

        @Override
        public void onExpansionChanged(View handler, View contentView, boolean expanded) {
            // do nothing
        }
    };

    /**
     * Binds nothing, so the handle gets no click behaviour from the layout.
     */
    public static final ExpansionListener NOOP_LISTENER = new ExpansionListener() {
        @Override
        public void bind(ExpandableLayout layout, View handler, View contentView) {
            // do nothing
        }

        @Override
        public void unbind(ExpandableLayout layout, View handler, View contentView) {
            // do nothing
        }

        @Override
        public void onExpansionChanged(View handler, View contentView, boolean expanded) {
            // do nothing
        }
    };

    /**
     * Set in onFinishInflate to the second child; expand, collapse and isExpanded all read it, so
     * they need inflation to have finished.
     */
    public View contentView;
    /**
     * Animation length in milliseconds, taken from the expandableLayoutDuration attribute, or 500
     * when the attribute is absent.
     */
    public int duration;
    public ExpansionListener listener = TOGGLE_LISTENER;
    public AnimationCallback animationCallback;

    public ExpandableLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, StyleableRes.expandableLayout, 0, 0);
        try {
            duration = a.getInt(StyleableRes.expandableLayoutDuration, 500);
        } finally {
            a.recycle();
        }

    }

    public static View getContentView(ExpandableLayout layout) {
        return layout.contentView;
    }

    public static ExpansionListener getListener(ExpandableLayout layout) {
        return layout.listener;
    }

    public static AnimationCallback getAnimationCallback(ExpandableLayout layout) {
        return layout.animationCallback;
    }

    /**
     * Animates the content's layoutParams.height between two pixel values. Only a rise counts as
     * expansion; equal or falling values count as collapse, so the content ends GONE. For example,
     * expanding content that measures 0 animates from 0 to 0 and leaves it hidden. At the end the
     * listener hears the new state before the callback's onAnimationEnd runs.
     */
    public final void animateHeight(final int from, final int to, int duration) {
        if (animationCallback != null) {
            // Runs synchronously, before the animator is built or started.
            animationCallback.onAnimationStart();
        }

        boolean expansion = to > from;

        ValueAnimator animation = ValueAnimator.ofInt(from, to);
        animation.addUpdateListener(valueAnimator -> {
            int height = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // The last frame leaves a fixed pixel height on the content, e.g. 240 after expanding
            // to a measured 240.
            params.height = height;
            contentView.setLayoutParams(params);
        });
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!expansion) {
                    getContentView(ExpandableLayout.this).setVisibility(View.GONE);
                }
                getListener(ExpandableLayout.this).onExpansionChanged(getChildAt(0), getChildAt(1), expansion);
                if (getAnimationCallback(ExpandableLayout.this) != null) {
                    getAnimationCallback(ExpandableLayout.this).onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animation.setDuration(duration);
        animation.start();
    }

    public void collapse() {
        collapseWithDuration(getDuration());
    }

    public void collapseWithDuration(int duration) {
        // During a collapse animation the content stays visible, so isExpanded keeps reporting
        // true until the animation ends.
        if (!isExpanded()) return;

        // Starts from the height of the last measure pass.
        final int origHeight = contentView.getMeasuredHeight();
        animateHeight(origHeight, 0, duration);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public void expand() {
        expandWithDuration(getDuration());
    }

    public void expandWithDuration(int duration) {
        if (isExpanded()) return;

        // Turning visible first makes isExpanded true at once, so a second expand call during the
        // animation returns early.
        contentView.setVisibility(View.VISIBLE);

        // Measures with the layout's current width fixed and the height unbounded to get the
        // content's full natural height, e.g. 240 px, which becomes the animation's target.
        final int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);

        animateHeight(0, contentView.getMeasuredHeight(), duration);
    }

    public boolean isExpanded() {
        // INVISIBLE still counts as expanded; only GONE means collapsed.
        return contentView.getVisibility() != View.GONE;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // first child is the handler, second child is the expandable content
        if (getChildCount() != 2) {
            // Inflation fails unless there are exactly two children; three children, for example,
            // throw with count 3.
            throw new RuntimeException("ExpandableLayout must contain 2 child elements. Current count is " + getChildCount());
        }
        contentView = getChildAt(1);

        // Binds whichever listener is set at this point, with the handle as child 0 and the
        // content as child 1.
        listener.bind(this, getChildAt(0), getChildAt(1));
    }

    public void setListener(ExpansionListener listener) {
        // The current listener is unbound before the new one is bound, so the default
        // click-to-toggle handler is cleared. Passing null restores TOGGLE_LISTENER.
        this.listener.unbind(this, getChildAt(0), getChildAt(1));
        if (listener == null) {
            listener = TOGGLE_LISTENER;
        }
        this.listener = listener;
        this.listener.bind(this, getChildAt(0), getChildAt(1));
    }

    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    /**
     * bind and unbind attach or detach behaviour on the handle and content; onExpansionChanged
     * runs when an animation ends, with expanded true only if the height grew.
     */
    public interface ExpansionListener {
        void bind(ExpandableLayout layout, View handler, View contentView);

        void unbind(ExpandableLayout layout, View handler, View contentView);

        void onExpansionChanged(View handler, View contentView, boolean expanded);
    }

    /**
     * Runs before the animator starts and again after the listener's onExpansionChanged.
     */
    public interface AnimationCallback {

        void onAnimationStart();

        void onAnimationEnd();
    }
}
