package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick;

import io.reactivex.Observable;
import app.core.SessionController;

/**
 * Model of the one-click trading panel: the typed quantity, buy and sell, the quantity field's
 * focus, whether the model is closed, and the panel's state.
 */
public interface OneClickView {

    void updateQuantity(String quantity);

    void buy();

    void sell();

    void close();

    SessionController<InputQuantityState> getOneClickData();

    void setQuantityFocused(boolean focused);

    boolean isClosed();

    Observable<OneClickTradingView.State> getState();

}
