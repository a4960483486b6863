/*
 * Gets the current user's data store from the storage module and throws at once if the module
 * returns null.
 */
package app.core;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class PreferencesStoreFactory implements ExtendedMarker {
    public static CurrentUserDataStore create(StorageModule module, Koin koin) {
        return Preconditions.checkNotNull(module.provideUserStore(koin));
    }
}
