/*
 * Supplies the DataStore that StorageModule.provideResolvedSocketsStore builds from the Koin
 * container.
 */
package app.core;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class EnvStorageDataStoreFactory implements ExtendedMarker {
    public static DataStore create(StorageModule module, Koin koin) {
        // A null result throws a NullPointerException rather than being returned.
        return (DataStore) Preconditions.checkNotNull(module.provideResolvedSocketsStore(koin));
    }
}
