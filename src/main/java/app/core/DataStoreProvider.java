/*
 * Defines a source of preferences DataStore instances looked up by a string key. It also has a
 * static bridge for callers that may leave out the migrations argument. The bridge checks the
 * omission bit and calls the interface method with either the given list or an empty one.
 */
package app.core;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;
import java.util.List;

public interface DataStoreProvider {
    DataStore<Preferences> openStore(String key, List<DataMigration<Preferences>> migrations);

    public static abstract class DefaultImpls {

        /**
         * Handles Kotlin default arguments: bit 2 of mask means migrations was omitted and an empty
         * list is used instead.
         */
        public static DataStore<Preferences> openStore(DataStoreProvider provider, String key, List<DataMigration<Preferences>> migrations, int mask, Object opt) {
            // Any non-null trailing argument is rejected with an exception, so only null is
            // accepted here.
            if (opt != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: get");
            }
            // Example: mask 2 or 3 ignores the passed list and uses an empty one; mask 0 or 1
            // keeps migrations as given.
            List<DataMigration<Preferences>> list = (mask & 2) != 0 ? Collections.emptyList() : migrations;
            return provider.openStore(key, list);
        }
    }
}
