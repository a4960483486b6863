/*
 * Holds one MeasurementFeatures object, built at class initialisation. getProvider always returns
 * that same object.
 */
package app.core;

public abstract class MeasurementProvider {
    public static final MeasurementFeatures provider = new com.google.android.gms.internal.measurement.U();

    public static MeasurementFeatures getProvider() {
        return provider;
    }
}
