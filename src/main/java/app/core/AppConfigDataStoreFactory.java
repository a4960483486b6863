package app.core;

import androidx.datastore.core.DataStore;

import org.koin.core.Koin;

public abstract class AppConfigDataStoreFactory implements ExtendedMarker {
    public static DataStore create(StorageModule module, Koin koin) {
        return (DataStore) Checks.checkNotNull(module.provideAppConfigStore(koin));
    }
}
