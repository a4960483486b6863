/*
 * Static lookup that asks the Koin interop module for a Repository in the given scope, casts it,
 * and throws on null through checkNotNull.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

public abstract class KoinInteropHelper implements ExtendedMarker {
    public static Repository resolve(KoinInteropModule koinInteropModule, KoinScope koinScope) {
        return (Repository) Preconditions.checkNotNull(koinInteropModule.provideRepository(koinScope));
    }
}
