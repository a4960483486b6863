/*
 * Declares a single callback that receives a PositionCloseConfirmationDialog for injection.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog;

public interface PositionCloseDialogListener {
    void inject(PositionCloseConfirmationDialog dialog);
}
