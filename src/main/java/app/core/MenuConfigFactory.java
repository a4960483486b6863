/*
 * Provides the ResolveUrlParamsUseCase by asking the Koin interop module to resolve it from the
 * given Koin instance.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class MenuConfigFactory implements ExtendedMarker {
    public static ResolveUrlParamsUseCase create(KoinInteropModule module, Koin koin) {
        // A null result from the module throws here instead of reaching the caller.
        return Preconditions.checkNotNull(module.resolveConfigStore(koin));
    }
}
