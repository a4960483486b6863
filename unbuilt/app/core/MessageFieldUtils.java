/*
 * Declares static compare and merge helpers over a FieldSchema and two objects. Both bodies
 * consist of throw null, which raises NullPointerException.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjc;

public abstract class MessageFieldUtils {
    public static int compare(FieldSchema messageSchema, Object obj0, Object obj1) {
        throw null;
    }

    public static void merge(zzjc message, FieldSchema schema, Object obj0, Object obj1) {
        throw null;
    }
}
