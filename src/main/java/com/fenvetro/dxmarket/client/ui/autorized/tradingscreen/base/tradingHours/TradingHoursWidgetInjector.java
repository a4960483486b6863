/*
 * A static helper that stores the exchange factory in TradingHoursWidget's exchangeFactory field;
 * its private constructor prevents instances.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours;

/**
 * Sets the injected members of TradingHoursWidget.
 */
public final class TradingHoursWidgetInjector {
    private TradingHoursWidgetInjector() {}

    public static void setExchangeFactory(TradingHoursWidget instance, TradingHoursExchange.ExchangeFactory exchangeFactory) {
        instance.exchangeFactory = exchangeFactory;
    }
}
