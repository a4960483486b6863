/*
 * Holds one static setter per injected RootActivity field. Each setter writes its argument into
 * that field and does nothing else. The fields must be accessible from this package for these
 * assignments to compile. A setter that is never called leaves its field at RootActivity's own
 * initial value.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.authentication.LogoutWatcherInteractor;
import com.fenvetro.aurora.mobile.android.interactors.connection.TransportLifecycleObserver;
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel;
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity;

/**
 * Sets the injected members of RootActivity.
 */
public abstract class RootActivityInjector {
    /**
     * Despite its name, this method sets the activity's analytics field.
     */
    public static void setAppResult(RootActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * No setter checks its argument, so passing null stores null in the field.
     */
    public static void setNotificationChannel(RootActivity instance, NotificationChannel notificationChannel) {
        instance.notificationChannel = notificationChannel;
    }

    public static void setAuthStateAware(RootActivity instance, AuthStateAware authStateAware) {
        instance.authStateAware = authStateAware;
    }

    public static void setTransportLifecycleObserver(RootActivity instance, TransportLifecycleObserver transportLifecycleObserver) {
        instance.transportLifecycleObserver = transportLifecycleObserver;
    }

    public static void setNotifier(RootActivity instance, Notifier notifier) {
        instance.notifier = notifier;
    }

    public static void setLogoutWatcherInteractor(RootActivity instance, LogoutWatcherInteractor logoutWatcherInteractor) {
        instance.logoutWatcherInteractor = logoutWatcherInteractor;
    }
}
