/*
 * Writes an already-resolved Notifier straight into a NetPositionDetailsFragment's notifier field;
 * nothing else on the fragment is touched.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment;

/**
 * Sets the injected members of NetPositionDetailsFragment.
 */
public abstract class NetPositionDetailsInjector {
    public static void setNotifier(NetPositionDetailsFragment instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
