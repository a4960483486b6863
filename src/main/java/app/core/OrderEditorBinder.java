/*
 * Provides a static injection hook that writes a Notifier into the fragment's notifier field,
 * replacing any earlier value.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment;

public abstract class OrderEditorBinder {

    public static void setNotificationTarget(
            final OrderEditorFragment fragment,
            final Notifier notifier
    ) {
        fragment.notifier = notifier;
    }
}
