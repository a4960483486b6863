/*
 * Touch listener that adds long-press timing and two-finger pinch scaling on top of a
 * GestureDetector, whose own long press is switched off in the constructor. A down event schedules
 * a delayed handler message that reports onLongPress, and moving beyond the touch slop cancels
 * that message. A second pointer placed more than 5 px away starts a pinch that reports scale
 * ratios to the listener. cancelLongPress resets the shared timer and pinch state on down, up and
 * cancel. Events that onTouch does not consume fall through to the GestureDetector.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class GestureDetectorTouchListener implements View.OnTouchListener {

    /**
     * Both timeouts are read once when the class loads; their sum is the delay before a long press
     * fires.
     */
    public static final int LONG_PRESS_TIMEOUT;
    public static final int TAP_TIMEOUT;

    public final GestureListener listener;
    public final GestureDetector gestureDetector;
    public final int touchSlop;

    public final Handler longPressHandler;
    /**
     * Set by the handler when the long-press message fires; while true, pointer-down and move
     * events are not consumed here.
     */
    public boolean longPressTriggered;
    /**
     * Copy of the ACTION_DOWN event made with MotionEvent.obtain, used as the start point for slop
     * checks and passed to onLongPress.
     */
    public MotionEvent lastDownEvent;

    public boolean pinchActive;
    /**
     * Set when a pinch pointer lifts, so the rest of that gesture is consumed until
     * cancelLongPress clears it.
     */
    public boolean scaleEnded;
    /**
     * Distance the next scale factor is measured against; it moves forward only when the listener
     * accepts a scale.
     */
    public float pinchStartDistance;

    static {
        LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }

    public GestureDetectorTouchListener(Context context, GestureListener listener, GestureDetector gestureDetector) {
        this.pinchActive = false;
        this.scaleEnded = false;
        this.pinchStartDistance = 0.0F;
        // Created without a Looper argument, so it runs on the constructing thread's looper;
        // message code 1 is the long-press timer.
        this.longPressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    longPressTriggered = true;
                    listener.onLongPress(lastDownEvent);
                }
            }
        };
        this.listener = listener;
        this.gestureDetector = gestureDetector;
        // Turning the detector's long press off leaves this class's timer as the only source of
        // onLongPress.
        gestureDetector.setIsLongpressEnabled(false);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Clears the timer and pinch state and returns true once if a pinch has just ended, so the up
     * or cancel that follows a pinch is consumed instead of reaching the detector.
     */
    public final boolean cancelLongPress() {
        if (longPressTriggered) {
            lastDownEvent.recycle();
        }
        longPressTriggered = false;
        lastDownEvent = null;
        longPressHandler.removeMessages(1);
        pinchActive = false;
        if (scaleEnded) {
            scaleEnded = false;
            return true;
        }
        return false;
    }

    /**
     * Euclidean distance between pointers 0 and 1, or 0 with a single pointer; pointers at (0,0)
     * and (3,4) give 5, which does not pass the strict greater-than-5 checks.
     */
    public final float getPinchDistance(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0.0F;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (dx * dx + dy * dy));
    }

    /**
     * X midpoint of the first two pointers, or the lone pointer's x, used as the scale focus.
     */
    public final float getCenterX(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return event.getX();
        }
        return (event.getX(0) + event.getX(1)) / 2.0F;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        // Action codes: ACTION_DOWN (0), ACTION_UP (1), ACTION_MOVE (2), ACTION_CANCEL (3),
        // ACTION_POINTER_DOWN (5), ACTION_POINTER_UP (6)
        int action = event.getAction() & 0xFF;
        // Masking with 0xFF strips the pointer-index bits, so pointer-down and pointer-up match 5
        // and 6 whichever finger moved.
        switch (action) {
            case 0:
                // Clears leftovers from any previous gesture before the new down copy is taken.
                cancelLongPress();
                longPressTriggered = false;
                lastDownEvent = MotionEvent.obtain(event);
                longPressHandler.removeMessages(1);
                // Down time and sendEmptyMessageAtTime both use the uptime clock, so the message
                // fires exactly tap timeout plus long-press timeout after the finger went down.
                longPressHandler.sendEmptyMessageAtTime(1, event.getDownTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                if (view.getParent() != null) {
                    // Stops scrolling parents from intercepting the rest of this gesture.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The down is left unconsumed so the GestureDetector still sees the start of the
                // gesture.
                handled = false;
                break;

            case 1:
                handled = cancelLongPress();
                listener.onGestureEnd();
                break;

            case 5:
                if (longPressTriggered) {
                    handled = false;
                    break;
                }
                pinchStartDistance = getPinchDistance(event);
                // Only pointers more than 5 px apart start a pinch; closer ones fall through to
                // move handling, which keeps pinchStartDistance from being near zero in the ratio.
                if (pinchStartDistance > 5.0F) {
                    pinchActive = true;
                    scaleEnded = false;
                    handled = true;
                    break;
                }
                // A second pointer too close to the first is handled like a move
            case 2:
                // Distance from the original down point; it depends on lastDownEvent having been
                // set by an earlier ACTION_DOWN.
                float dx = lastDownEvent.getX() - event.getX();
                float dy = lastDownEvent.getY() - event.getY();
                if (Math.sqrt((double) (dx * dx + dy * dy)) > (double) touchSlop) {
                    longPressHandler.removeMessages(1);
                }
                if (longPressTriggered) {
                    handled = false;
                } else if (pinchActive) {
                    float distance = getPinchDistance(event);
                    if (distance > 5.0F) {
                        // Ratio against the last accepted distance: a start of 100 and a current
                        // 120 give 1.2. If the listener returns true the baseline becomes 120, so
                        // the next factor is incremental; if it returns false, later ratios keep
                        // measuring from 100.
                        float scaleFactor = distance / pinchStartDistance;
                        if (listener.onScale(scaleFactor, getCenterX(event))) {
                            pinchStartDistance = distance;
                        }
                    }
                    handled = true;
                } else {
                    // After a pinch has ended, the remaining moves are consumed rather than handed
                    // to the detector.
                    handled = scaleEnded;
                }
                break;

            case 3:
                handled = cancelLongPress();
                listener.onGestureEnd();
                break;

            case 6:
                handled = false;
                // Lifting either pointer ends an active pinch, and scaleEnded makes the final up
                // or cancel return true.
                if (pinchActive) {
                    pinchActive = false;
                    scaleEnded = true;
                    handled = true;
                }
                break;

            default:
                handled = scaleEnded;
                break;
        }
        // The short-circuit means the detector receives only events this method did not consume.
        return handled || gestureDetector.onTouchEvent(event);
    }

    /**
     * Receiver for gesture callbacks; the return value of onScale decides whether the baseline
     * distance advances.
     */
    public interface GestureListener {
        void onGestureEnd();

        boolean onScale(float scaleFactor, float centerX);

        void onLongPress(MotionEvent event);
    }
}
