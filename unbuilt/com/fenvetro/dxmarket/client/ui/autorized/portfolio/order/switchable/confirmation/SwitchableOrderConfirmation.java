package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation;

import app.core.Observable;

/**
 * Confirms a switchable order action and exposes state.
 */
public interface SwitchableOrderConfirmation {

    void confirm();

    Observable getState();
}
