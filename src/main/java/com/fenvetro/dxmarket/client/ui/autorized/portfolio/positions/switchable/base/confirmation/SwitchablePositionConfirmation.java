/*
 * Contract with a no-argument confirm action and an Observable of the position close dialog's
 * state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation;

import io.reactivex.Observable;

public interface SwitchablePositionConfirmation {

    void confirm();

    Observable<PositionCloseConfirmationDialog.State> getState();
}
