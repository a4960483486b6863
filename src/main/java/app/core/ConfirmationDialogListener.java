package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionSelectionHandler;

/**
 * Marker interface adding nothing to OptionSelectionHandler.
 */
public interface ConfirmationDialogListener extends OptionSelectionHandler {
}
