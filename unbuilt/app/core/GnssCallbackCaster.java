/*
 * Casts any object to GnssMeasurementsEvent.Callback and throws ClassCastException when the object
 * is not one.
 */
package app.core;

import android.location.GnssMeasurementsEvent;

public abstract class GnssCallbackCaster {

    public static GnssMeasurementsEvent.Callback asGnssCallback(Object obj) {
        return (GnssMeasurementsEvent.Callback) obj;
    }
}
