/*
 * A scheduled task that, on execute, calls b(2000L) on the object L0 returns for the service. It
 * does so only when u() on the service's field a returns true.
 */
package app.core;

public final class ServiceConnectionTask extends ScheduledTask {
    public final com.google.android.gms.measurement.internal.e service;

    public ServiceConnectionTask(com.google.android.gms.measurement.internal.e service, TaskScheduler scheduler) {
        super(scheduler);
        this.service = service;
    }

    @Override
    public final void execute() {
        if (this.service.a.u()) {
            com.google.android.gms.measurement.internal.e.L0(this.service).b(2000L);
        }
    }
}
