/*
 * Member injection for OrderEditorFragment: setNotifier stores the given Notifier in the
 * fragment's public notifier field, replacing any earlier value.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorFragment;

/**
 * Sets the injected members of OrderEditorFragment.
 */
public abstract class OrderEditorFragmentInjector {
    public static void setNotifier(OrderEditorFragment instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
