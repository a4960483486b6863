/*
 * Runnable that checks the measurement context's config for app eligibility. If the app is not
 * eligible it logs a warning; otherwise it starts a new thread that calls E0 on the context's
 * trigger registrar. The registrar is fetched and null-checked on the calling thread, so a null
 * registrar throws there and not in the new thread. run returns without waiting for that thread.
 */
package app.core;

import j$.util.Objects;

public final class RegisterTriggerTask implements Runnable {
    public MeasurementContext service;

    public RegisterTriggerTask(MeasurementContext service) {
        this.service = service;
    }

    @Override
    public final void run() {
        final MeasurementContext context = this.service;
        if (!context.getConfig().isAppEligible()) {
            context.getLog().warn().log("registerTrigger called but app not eligible");
        } else {
            final com.google.android.gms.measurement.internal.e registrar = context.getTriggerRegistrar();
            Objects.requireNonNull(registrar);
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    registrar.E0();
                }
            }).start();
        }
    }

}
