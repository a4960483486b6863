/*
 * Contract with a no-argument confirm action and an Observable of the order cancel dialog's state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation;

import io.reactivex.Observable;

public interface SwitchableOrderConfirmation {

    void confirm();

    Observable<OrderCancelConfirmationDialog.State> getState();
}
