/*
 * Supplies the AccountsUseCase that the Koin interop module's resolveFeedProvider returns,
 * throwing NullPointerException when that resolves to null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class SessionEventsFactory implements ExtendedMarker {
    public static AccountsUseCase create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveFeedProvider(koin));
    }
}
