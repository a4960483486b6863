package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class SessionRecorderFactory implements ExtendedMarker {
    public static SessionRecorder create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveSessionRecorder(koin));
    }
}
