/*
 * Declares a callback that receives a TradingScreenFlowCoordinator when one is attached.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator;

public interface TradingScreenListener {
    void onCoordinatorAttached(TradingScreenFlowCoordinator coordinator);
}
