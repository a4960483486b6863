/*
 * Measures how long a screen stays exposed and logs that time as an engagement event. It keeps two
 * timestamps: exposureStartTime, the start of the current exposure window, and lastTickTime, the
 * point from which the next delta is taken. Both are set from the service clock in the constructor
 * and in startExposure. recordEngagement computes now minus exposureStartTime and drops windows
 * shorter than 1000 ms unless forced. Otherwise it stores the time under "_et", logs it as "_e"
 * for non-auto calls, and then restarts the window and the tick timer.
 */
package app.core;

import android.os.Bundle;

import app.core.Ff2;

public final class EngagementTracker {
    public final TimerService service;

    public final TickTimer timer; // TickTimer

    public long lastTickTime; // Last tick

    public long exposureStartTime; // Last exposure

    public EngagementTracker(TimerService service) {
        this.service = service;
        // The timer receives this tracker and the service host.
        this.timer = new TickTimerImpl(this, service.host);
        long currentTime = service.getClock().now();
        this.exposureStartTime = currentTime;
        this.lastTickTime = currentTime;
    }

    public static void stopEngagement(EngagementTracker tracker) {
        tracker.service.checkThread();
        // Both flags are false, so a window shorter than 1000 ms is dropped, yet the session's
        // last time is still stored afterward.
        tracker.recordEngagement(false, false, tracker.service.getClock().now());
        tracker.service.getSessionStore().setLastTime(tracker.service.getClock().now());
    }

    public final long updateTickDelta(long newCount) {
        // For example, with lastTickTime 5000 and newCount 8000, this returns 3000 and moves
        // lastTickTime to 8000.
        long delta = newCount - this.lastTickTime;
        this.lastTickTime = newCount;
        return delta;
    }

    public final void resetTimers() {
        this.timer.reset();
        if (this.service.getSettings().isFlagEnabled(Flags.ENGAGEMENT_TIMER_ENABLED)) {
            this.exposureStartTime = this.service.getClock().now();
        } else {
            // With the flag off, the start becomes 0, so the next recordEngagement measures the
            // whole clock value now minus 0.
            this.exposureStartTime = 0L;
        }
        // The tick base always follows the new start, so the next delta and the window length
        // begin from the same point.
        this.lastTickTime = this.exposureStartTime;
    }

    public final boolean recordEngagement(boolean forceEverything, boolean isAuto, long now) {
        this.service.checkThread();
        this.service.checkInitialized();
        if (this.service.host.isCollectionEnabled()) {
            this.service.getDiagnostics().sessionMetrics.record(this.service.getClock().elapsed());
        }
        long timerCount = now - this.exposureStartTime;
        // For example, a start of 2000 and a now of 2600 gives 600, which returns false without
        // moving the start, so the window keeps growing until it reaches 1000 ms.
        if (!forceEverything && timerCount < 1000) {
            this.service.getLogger().verbose().log("Screen exposed for less than 1000 ms. Event not sent. time", timerCount);
            return false;
        }

        if (!isAuto) {
            // For non-auto calls the reported time is the delta since the last tick rather than
            // since the window start; auto calls keep the full window length.
            timerCount = updateTickDelta(now);
        }
        this.service.getLogger().verbose().log("Recording user engagement, ms", timerCount);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", timerCount);
        boolean hidden = !this.service.getSettings().isVisible();
        Ff2.Y(this.service.getEventBuilder().buildCommon(hidden), bundle, true);
        if (!isAuto) {
            // Auto calls still build the bundle, but only non-auto calls send it to the event
            // sink.
            this.service.getEventSink().logEvent("auto", "_e", bundle);
        }

        // Starts a new window at now; lastTickTime changes here only through updateTickDelta on
        // non-auto calls.
        this.exposureStartTime = now;
        this.timer.reset();
        this.timer.start((Long) Flags.ENGAGEMENT_INTERVAL_MS.get(null));
        return true;
    }

    public final void onTimerTick(long newCount) {
        // Only resets the timer; newCount is ignored and neither timestamp changes.
        this.timer.reset();
    }

    public final void startExposure(long newCount) {
        this.service.checkThread();
        this.timer.reset();
        // Both timestamps move to the given value, so the next window and the next delta both
        // start there.
        this.exposureStartTime = newCount;
        this.lastTickTime = newCount;
    }
}
