package app.core;

/**
 * Runnable that captures a TimerService and a time value, and hands both to
 * TimerService.runScheduled when run.
 */
public final class ScheduledRunnable implements Runnable{

    public final long time;
    public final TimerService owner;


    public ScheduledRunnable(TimerService timerService, long l) {
        this.time = l;
        this.owner = timerService;
    }

    @Override
    public final void run() {
        TimerService.runScheduled(owner, time);
    }
}
