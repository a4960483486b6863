package com.fenvetro.dxmarket.client.ui.order.editor;

import androidx.fragment.app.DialogFragment;

import app.core.ConfirmationDialogListener;
import app.core.ExpirationSelectorExchange;

/**
 * The order editor's screen as its controller uses it (OrderEditorFragment): shows the dialogs the
 * form asks for, starts the edited order over and closes the editor.
 */
public interface OrderEditorPresenter {
    void notifyClosed();

    void showDialog(DialogFragment fragment);

    void showExpirationSelector(ExpirationSelectorExchange exchange);

    void showOrderTypeSelector(ConfirmationDialogListener exchange);

    /** Asks the server again about the edited order. */
    void refresh();
}
