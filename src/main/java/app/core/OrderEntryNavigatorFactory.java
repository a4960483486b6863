/*
 * Resolves the GetCurrentAccountBinding from the Koin interop module against the given Koin
 * container, and throws if that lookup yields null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class OrderEntryNavigatorFactory implements ExtendedMarker {
    public static GetCurrentAccountBinding create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveGetCurrentAccountBinding(koin));
    }
}
