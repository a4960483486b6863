/*
 * Resolves the app's NotificationChannel through the Koin interop module and the given Koin
 * container; checkNotNull makes a null result fail at once with a NullPointerException.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel;
import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class NotificationChannelFactory implements ExtendedMarker {
    public static NotificationChannel create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveNotificationManager(koin));
    }
}
