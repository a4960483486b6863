package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class OrderEntryNavigatorFactory implements ExtendedMarker {
    public static GetCurrentAccountBinding create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveGetCurrentAccountBinding(koin));
    }
}
