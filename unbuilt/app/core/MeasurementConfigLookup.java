/*
 * Resolves a name in two steps: first the map stored under key in the table that d.D gives for the
 * measurement object, then that map's entry for the requested name.
 */
package app.core;

import java.util.Map;

public final class MeasurementConfigLookup implements StringLookup {
    public final String key;
    public final com.google.android.gms.measurement.internal.d measurement;

    public MeasurementConfigLookup(com.google.android.gms.measurement.internal.d measurement, String str) {
        this.key = str;
        this.measurement = measurement;
    }

    @Override
    public final String lookup(String str) {
        Map map = (Map) com.google.android.gms.measurement.internal.d.D(this.measurement).get(this.key);
        // A missing map or a missing name returns null, and a name that is present with a null
        // value also comes back as null.
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }
}
