package app.core;

import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class ErrorReporterFactory implements ExtendedMarker {
    public static ErrorI18n create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveErrorI18n(koin));
    }
}
