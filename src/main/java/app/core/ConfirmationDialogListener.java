/*
 * Marker interface that adds no methods to ConfirmationListener.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationListener;

public interface ConfirmationDialogListener extends ConfirmationListener {
}
