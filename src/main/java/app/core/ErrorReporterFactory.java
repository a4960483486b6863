/*
 * Supplies the ErrorReporter that KoinInteropModule.resolveResultCallback resolves from the Koin
 * container.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class ErrorReporterFactory implements ExtendedMarker {
    public static ErrorReporter create(KoinInteropModule module, Koin koin) {
        // A null result throws a NullPointerException rather than being returned.
        return Preconditions.checkNotNull(module.resolveResultCallback(koin));
    }
}
