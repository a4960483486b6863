package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class SelectedAccountStoreFactory implements ExtendedMarker {
    public static SessionRepository create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveSessionRepository(koin));
    }
}
