/*
 * Gets SharedConfigRepo from the Koin interop module with the given parameters; Dagger's
 * checkNotNull throws NullPointerException if the module returns null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

public abstract class KoinResolver implements ProviderFactory {
    public static SharedConfigRepo resolve(KoinInteropModule koinInteropModule, KoinParameters koinParameters) {
        return (SharedConfigRepo) Preconditions.checkNotNull(koinInteropModule.provideSharedConfigRepo(koinParameters));
    }
}
