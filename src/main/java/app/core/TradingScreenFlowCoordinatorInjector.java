/*
 * Writes an ApiFactory straight into a TradingScreenFlowCoordinator's apiFactory field after the
 * coordinator has been built.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator;

/**
 * Sets the injected members of TradingScreenFlowCoordinator.
 */
public abstract class TradingScreenFlowCoordinatorInjector {
    public static void setApi(TradingScreenFlowCoordinator instance, ApiFactory api) {
        instance.apiFactory = api;
    }
}
