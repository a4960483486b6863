package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class EventLoggerFactory implements ExtendedMarker {
    public static ErrorReporter create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveResultCallback(koin));
    }
}
