package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class MenuConfigFactory implements ExtendedMarker {
    public static ResolveUrlParamsUseCase create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveConfigStore(koin));
    }
}
