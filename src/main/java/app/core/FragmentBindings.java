/*
 * Injects a Notifier into a single-order details fragment by assigning its notifier field
 * directly, without a setter.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment;

public abstract class FragmentBindings {
    public static void bindNotification(SingleOrderDetailsFragment fragment, Notifier notifier) {
        fragment.notifier = notifier;
    }
}
