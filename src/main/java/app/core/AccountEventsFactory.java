/*
 * Hands out the SetCurrentAccountContract that KoinInteropModule resolves from the given Koin
 * container, and throws instead of returning null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class AccountEventsFactory implements ExtendedMarker {
    public static SetCurrentAccountContract create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveSetCurrentAccountContract(koin));
    }
}
