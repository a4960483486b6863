package com.fenvetro.dxmarket.client.ui.autorized.base;

import io.reactivex.Observable;
import app.core.Presenter;

/**
 * A screen that exposes its presenter and an observable state.
 */
public interface AuthorizedScreen{

    Presenter getPresenter();

    Observable getState();

}
