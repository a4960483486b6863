/*
 * Supplies the SessionRecorder that the Koin interop module resolves from the given Koin
 * container, throwing NullPointerException when it is null.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class SessionRecorderFactory implements ExtendedMarker {
    public static SessionRecorder create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveSessionRecorder(koin));
    }
}
