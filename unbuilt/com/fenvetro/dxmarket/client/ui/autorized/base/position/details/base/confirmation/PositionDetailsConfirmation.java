/*
 * Contract with a no-argument confirm action and a raw, untyped Observable of state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation;

import io.reactivex.Observable;

public interface PositionDetailsConfirmation {

    void confirm();

    Observable getState();
}
