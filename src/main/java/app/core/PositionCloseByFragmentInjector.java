/*
 * Assigns a Notifier straight into a PositionCloseByFragment's notifier field. Because this class
 * is in another package, that field must be public.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment;

/**
 * Sets the injected members of PositionCloseByFragment.
 */
public abstract class PositionCloseByFragmentInjector {
    public static void setNotifier(PositionCloseByFragment instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
