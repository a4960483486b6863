/*
 * Returns the app-config DataStore that StorageModule builds from the given Koin, with
 * checkNotNull throwing NullPointerException if none comes back.
 */
package app.core;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class AppConfigDataStoreFactory implements ExtendedMarker {
    public static DataStore create(StorageModule module, Koin koin) {
        return (DataStore) Preconditions.checkNotNull(module.provideAppConfigStore(koin));
    }
}
