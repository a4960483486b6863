/*
 * Resolves the set-current-user contract from Koin through the interop module's keyed lookup; a
 * null result throws NullPointerException.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class UserEventsFactory implements ExtendedMarker {
    public static SetCurrentUserContract create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveKeyedLookup(koin));
    }
}
