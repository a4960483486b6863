package app.core;

import org.koin.core.Koin;

public abstract class PreferencesStoreFactory implements ExtendedMarker {
    public static CurrentUserDataStore create(StorageModule module, Koin koin) {
        return Checks.checkNotNull(module.provideUserStore(koin));
    }
}
