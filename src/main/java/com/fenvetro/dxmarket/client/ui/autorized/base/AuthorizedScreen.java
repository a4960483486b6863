/*
 * Generic screen contract pairing a ChartController presenter with an Observable stream of state
 * values of type T.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base;

import io.reactivex.Observable;
import app.core.ChartController;

public interface AuthorizedScreen<T> {

    ChartController getPresenter();

    Observable<T> getState();

}
