/*
 * Injection helper that writes the given Notifier straight into the dialog's notifier field. It
 * keeps no state, and the caller supplies both objects.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog;

public abstract class PositionCloseConfirmationInjector {
    public static void setDialogNotification(PositionCloseConfirmationDialog positionCloseConfirmationDialog, Notifier notifier) {
        positionCloseConfirmationDialog.notifier = notifier;
    }
}
