/*
 * Supplies the ErrorI18n that KoinInteropModule.resolveErrorI18n resolves from the Koin container.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class ErrorI18nFactory implements ExtendedMarker {
    public static ErrorI18n create(KoinInteropModule module, Koin koin) {
        // A null result throws a NullPointerException rather than being returned.
        return Preconditions.checkNotNull(module.resolveErrorI18n(koin));
    }
}
