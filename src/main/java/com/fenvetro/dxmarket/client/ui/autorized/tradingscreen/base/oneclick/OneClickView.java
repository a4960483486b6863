package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick;

import io.reactivex.Observable;
import app.core.SessionController;

/**
 * View for one-click trading, covering errors, progress, button enablement and input validation.
 */
public interface OneClickView {

    void showError(String text);

    void showProgress();

    void hideProgress();

    void close();

    SessionController<InputQuantityState> getOneClickData();

    void setButtonsEnabled(boolean enabled);

    boolean isInputValid();

    Observable<OneClickTradingView.State> getState();

}
