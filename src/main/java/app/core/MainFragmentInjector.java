/*
 * Writes already-resolved dependencies straight into a MainFragment's fields; each setter assigns
 * one field and does nothing else.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel;
import com.fenvetro.dxmarket.client.ui.generic.activity.MainFragment;

/**
 * Sets the injected members of MainFragment.
 */
public abstract class MainFragmentInjector {
    public static void setNotificationChannel(MainFragment instance, NotificationChannel notificationChannel) {
        instance.notificationChannel = notificationChannel;
    }

    /**
     * The Analytics value is stored in the analyticsManager field.
     */
    public static void setAppResult(MainFragment instance, Analytics analytics) {
        instance.analyticsManager = analytics;
    }
}
