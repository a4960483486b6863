/*
 * Copies a protobuf double list into a mutable list of the given capacity, using the list's own
 * method.
 */
package app.core;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class ProtobufListUtil {
    public static Internal.ProtobufList copyDoubleListWithCapacity(Internal.DoubleList list, int capacity) {
        return list.mutableCopyWithCapacity_2(capacity);
    }
}
