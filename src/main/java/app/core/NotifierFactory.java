/*
 * Resolves the app's Notifier through the Koin interop module and the given Koin container;
 * checkNotNull turns a null result into an immediate NullPointerException.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.aurora.mobile.android.di.KoinInteropModule;

import dagger.internal.Preconditions;

import org.koin.core.Koin;

public abstract class NotifierFactory implements ExtendedMarker {
    public static Notifier create(KoinInteropModule module, Koin koin) {
        return Preconditions.checkNotNull(module.resolveNotificationActions(koin));
    }
}
