package com.fenvetro.aurora.mobile.android.presentation.base.vm;

import app.core.ErrorI18n;
import app.core.ErrorReporter;

/**
 * Sets the injected members of a screen ViewModel: how its errors are worded and where they are
 * reported.
 */
public final class BaseViewModelInjector {
    private BaseViewModelInjector() {}

    public static void setErrorI18n(ScreenViewModel<?> instance, ErrorI18n errorI18n) {
        instance.errorI18n = errorI18n;
    }

    public static void setReporter(ScreenViewModel<?> instance, ErrorReporter reporter) {
        instance.reporter = reporter;
    }
}
