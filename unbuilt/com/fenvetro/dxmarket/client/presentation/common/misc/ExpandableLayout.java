/*
 * Vertical layout holding exactly two children, a header at index 0 and a content view at index 1,
 * that shows or hides the content by animating its layout height. Expanded state is read from the
 * content view's visibility: expand makes it visible, measures it and grows it from zero, while
 * collapse shrinks it and sets it GONE only when the animation ends. A StateListener is bound to
 * the header after inflation and on each listener change; the default one makes a header click
 * toggle, and each listener hears when an animation finishes.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import shared.DynamicContentBlocksStyleable;

public class ExpandableLayout
extends LinearLayout {

    public interface StateListener {

        void onUnbind(ExpandableLayout layout, View headerView, View contentView);

        void onBind(ExpandableLayout layout, View headerView, View contentView);

        void onAnimationEnd2(View headerView, View contentView, boolean expanded);

    }

    /**
     * Shared by all instances; onBind receives the layout to toggle, so one listener object serves
     * every layout.
     */
    public static final StateListener defaultListener = new StateListener() {

        @Override
        public void onBind(ExpandableLayout layout, View headerView, View contentView) {
            headerView.setOnClickListener(v -> layout.toggle());
        }

        @Override
        public void onUnbind(ExpandableLayout layout, View headerView, View contentView) {
            headerView.setOnClickListener(null);
        }

        @Override
        public void onAnimationEnd2(View headerView, View contentView, boolean expanded) {

        }

    };

    /**
     * Leaves the header without a click listener, so state changes only through toggle, expand or
     * collapse calls.
     */
    public static final StateListener noOpListener = new StateListener() {

        @Override
        public void onBind(ExpandableLayout layout, View headerView, View contentView) {

        }

        @Override
        public void onUnbind(ExpandableLayout layout, View headerView, View contentView) {

        }

        @Override
        public void onAnimationEnd2(View headerView, View contentView, boolean expanded) {

        }

    };

    public View contentView;
    public StateListener listener = defaultListener;
    /**
     * Animation length in milliseconds, read from the styled attribute with 500 as the fallback.
     */
    public int duration;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, DynamicContentBlocksStyleable.expandableLayout, 0, 0);
        try {
            duration = a.getInt(DynamicContentBlocksStyleable.expandableLayoutDuration, 500);
        } finally {
            a.recycle();
        }
    }

    /**
     * Expects both children to exist already, since the old and new listeners receive getChildAt
     * results; a null argument restores the default listener.
     */
    public void setListener(StateListener listener) {
        this.listener.onUnbind(this, getChildAt(0), getChildAt(1));
        this.listener = listener != null ? listener : defaultListener;
        this.listener.onBind(this, getChildAt(0), getChildAt(1));
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Checked here rather than in the constructor because children are only added during
        // inflation.
        if (getChildCount() != 2) {
            throw new RuntimeException("ExpandableLayout must contain 2 child elements. Current count is " + getChildCount());
        }
        contentView = getChildAt(1);
        listener.onBind(this, getChildAt(0), getChildAt(1));
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * INVISIBLE still counts as expanded; only GONE is collapsed.
     */
    public boolean isExpanded() {
        return contentView.getVisibility() != View.GONE;
    }

    public void expand() {
        expand(duration);
    }

    public void expand(int duration) {
        // Because visibility turns GONE only when a collapse animation ends, calling expand
        // mid-collapse returns here without reversing it.
        if (isExpanded()) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        // Measure the content at full width to find the target height
        final int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        // The final height stays in the layout params after the animation; for content that
        // measures 240 px the height ends at 240.
        animateHeight(0, contentView.getMeasuredHeight(), duration);
    }

    public void collapse() {
        collapse(duration);
    }

    public void collapse(int duration) {
        if (!isExpanded()) {
            return;
        }
        // Starts from the content's last measured height and shrinks to zero; visibility stays
        // unchanged until the animation ends.
        animateHeight(contentView.getMeasuredHeight(), 0, duration);
    }

    /**
     * Direction is inferred from the endpoints: toHeight greater than fromHeight counts as
     * expanding, so 0 to 240 ends expanded while 240 to 0 ends collapsed and hides the content.
     */
    public final void animateHeight(int fromHeight, int toHeight, int duration) {
        final ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(animation -> {
            int animatedHeight = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.height = animatedHeight;
            contentView.setLayoutParams(layoutParams);
        });
        animator.addListener(new Animator.AnimatorListener() {


            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                onAnimationEnd2();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            void onAnimationEnd2() {
                // Equal endpoints, as when the content measures 0 tall, count as collapsing, so
                // the content is hidden again.
                boolean expanded = toHeight > fromHeight;
                if (!expanded) {
                    contentView.setVisibility(View.GONE);
                }
                listener.onAnimationEnd2(
                        getChildAt(0),
                        getChildAt(1),
                        expanded);
            }

        });
        animator.setDuration(duration);
        animator.start();
    }

}
