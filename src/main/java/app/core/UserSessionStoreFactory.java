/*
 * Resolves CurrentUserUseCase from Koin through the interop module's result-supplier lookup,
 * throwing NullPointerException if it yields null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class UserSessionStoreFactory implements ExtendedMarker {
    public static CurrentUserUseCase create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveResultSupplier(koin));
    }
}
