/*
 * Static setters that each write one dependency straight into a field of an already created
 * FirebasePushService. They check nothing and call nothing on the service. Each of the four fields
 * stays unset until its setter has run, so the service must not use them before then.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor;
import com.fenvetro.aurora.mobile.android.services.FirebasePushService;

/**
 * Sets the injected members of FirebasePushService.
 */
public abstract class FirebasePushInjector {
    public static void setPushInteractor(FirebasePushService instance, PushTokenInteractor pushTokenInteractor) {
        instance.pushInteractor = pushTokenInteractor;
    }

    public static void setConnectionStateAware(FirebasePushService instance, ConnectionStateAware connectionStateAware) {
        instance.connectionStateAware = connectionStateAware;
    }

    public static void setAuthStateAware(FirebasePushService instance, AuthStateAware authStateAware) {
        instance.authStateAware = authStateAware;
    }

    public static void setReporter(FirebasePushService instance, ErrorReporter reporter) {
        instance.reporter = reporter;
    }
}
