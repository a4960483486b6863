package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class AccountEventsFactory implements ExtendedMarker {
    public static SetCurrentAccountContract create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveSetCurrentAccountContract(koin));
    }
}
