/*
 * Drives a horizontal fling with an Android Scroller, turning each computed position change into
 * scrollBy calls on a listener; a null scroller means no fling is running.
 */
package app.core;

import android.content.Context;
import android.widget.Scroller;

public abstract class FlingScroller implements FlingAnimator {

    public FlingListener listener;
    public Scroller scroller = null;
    public int lastPosition = 0;

    public final boolean isRunning() {
        return scroller != null;
    }

    @Override
    public void start(FlingListener listener, Context context, int from, int to, float velocity) {
        scroller = new Scroller(context);
        // The cast applies before the division, so velocity 1001.7 becomes 1001 and then 500;
        // positions are clamped to the range 0 to to.
        scroller.fling(from, 0, (int) velocity / 2, 0, 0, to, 0, 0);
        lastPosition = from;
        onStep();
        this.listener = listener;
    }

    public final void update() {
        if (!isRunning())
            return;
        boolean simulationIsNotEnded = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        // Delta is previous minus current: moving from 100 to 80 calls scrollBy(20).
        int diff = lastPosition - x;

        if (diff != 0) {
            listener.scrollBy(diff);
            lastPosition = x;
        }
        if (simulationIsNotEnded) {
            onStep();
        } else {
            stop();
        }
    }

    @Override
    public final void stop() {
        if (isRunning()) {
            scroller.forceFinished(true);
            // Cleared before the callbacks so isRunning is already false inside them.
            scroller = null;
            onFinish();
            listener.onFlingFinished();
            listener = null;
        }
    }

    public abstract void onFinish();

    public abstract void onStep();
}
