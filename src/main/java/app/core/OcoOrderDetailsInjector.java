/*
 * Member injection for OcoOrderDetailsFragment: setNotifier writes the given Notifier straight
 * into the fragment's public notifier field, replacing any earlier value.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsFragment;

/**
 * Sets the injected members of OcoOrderDetailsFragment.
 */
public abstract class OcoOrderDetailsInjector {
    public static void setNotifier(OcoOrderDetailsFragment instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
