package app.core;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

/**
 * Scrolls a chart by a fling: from scrollX between 0 and maxScroll, at the finger's velocity
 * (a swipe to the left moves toward newer items), one step per animation frame.
 */
public class FlingController {
    public OverScroller scroller;
    public Runnable frame;
    public View view;

    public <T extends View & ScrollListener & FlingStopListener> void start(T view, Context context, int scrollX, int maxScroll, float velocityX) {
        stop();
        this.view = view;
        scroller = new OverScroller(context);
        scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, Math.max(maxScroll, scrollX), 0, 0);
        final OverScroller current = scroller;
        frame = new Runnable() {
            int last = scrollX;

            @Override
            public void run() {
                if (current.computeScrollOffset()) {
                    view.onScrollStep(current.getCurrX() - last);
                    last = current.getCurrX();
                    view.postOnAnimation(this);
                } else {
                    view.onScrollEnd();
                    view.onStopFling();
                }
            }
        };
        view.postOnAnimation(frame);
    }

    public void stop() {
        if (view != null && frame != null) {
            view.removeCallbacks(frame);
            scroller.forceFinished(true);
        }
        frame = null;
    }
}
