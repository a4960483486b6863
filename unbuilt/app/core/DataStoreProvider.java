package app.core;

import androidx.datastore.core.DataStore;

import java.util.List;

public interface DataStoreProvider {
    DataStore openStore(String key, List filter);

    public static abstract class DefaultImpls {

        /**
         * Handles Kotlin default arguments: bit 2 of mask means filter was omitted and an empty
         * list is used instead.
         */
        public static DataStore openStore(DataStoreProvider cb, String key, List filter, int mask, Object opt) {
            // A non-null opt marks a super call with defaults, which this path rejects.
            if (opt != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            List list = (mask & 2) != 0 ? Lists.emptyList() : filter;
            return cb.openStore(key, list);
        }
    }
}
