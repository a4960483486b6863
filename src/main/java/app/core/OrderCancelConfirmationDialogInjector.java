/*
 * Member injection for OrderCancelConfirmationDialog: setNotifier writes the given Notifier
 * directly into the dialog's public notifier field, replacing any earlier one.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;

/**
 * Sets the injected members of OrderCancelConfirmationDialog.
 */
public abstract class OrderCancelConfirmationDialogInjector {
    public static void setNotifier(OrderCancelConfirmationDialog instance, Notifier notifier) {
        instance.notifier = notifier;
    }
}
