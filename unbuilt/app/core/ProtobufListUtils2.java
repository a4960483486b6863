/*
 * Wraps one call that makes a mutable copy of a boolean protobuf list, passing totalValues as the
 * copy's capacity.
 */
package app.core;

import androidx.datastore.preferences.protobuf.Internal;

public abstract class ProtobufListUtils2 {

    public static Internal.ProtobufList mutableCopy(Internal.BooleanList list,
        final int totalValues) {
        return list.mutableCopyWithCapacity_2(totalValues);
    }
}
