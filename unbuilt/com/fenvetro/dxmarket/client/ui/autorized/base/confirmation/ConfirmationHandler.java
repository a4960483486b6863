package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation;

import app.core.Observable;

/**
 * Confirms the chosen option and exposes an observable state.
 */
public interface ConfirmationHandler {

    void confirm(ConfirmationModel.OptionItem optionItem);

    Observable getState();

}
