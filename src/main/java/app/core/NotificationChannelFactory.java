package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel;
import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import org.koin.core.Koin;

public abstract class NotificationChannelFactory implements ExtendedMarker {
    public static NotificationChannel create(KoinInteropModule module, Koin koin) {
        return Checks.checkNotNull(module.resolveNotificationManager(koin));
    }
}
