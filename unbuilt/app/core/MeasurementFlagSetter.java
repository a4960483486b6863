/*
 * Runnable that, when run, passes the stored Boolean flag and true to the static W method of the
 * stored measurement object. It captures both values at construction.
 */
package app.core;

public final class MeasurementFlagSetter implements Runnable {
    public final Boolean value;
    public final com.google.android.gms.measurement.internal.e measurementService;

    public MeasurementFlagSetter(com.google.android.gms.measurement.internal.e service, Boolean flag) {
        this.value = flag;
        this.measurementService = service;
    }

    @Override
    public final void run() {
        com.google.android.gms.measurement.internal.e.W(this.measurementService, this.value, true);
    }
}
