/*
 * Returns the SessionRepository that the Koin interop module resolves from the given Koin
 * container, throwing NullPointerException when it resolves null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class SelectedAccountStoreFactory implements ExtendedMarker {
    public static SessionRepository create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveSessionRepository(koin));
    }
}
