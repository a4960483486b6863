/*
 * A static helper that writes the given exchange factory into InstrumentDetailsWidget's
 * exchangeFactory field; its private constructor prevents instances.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails;

/**
 * Sets the injected members of InstrumentDetailsWidget.
 */
public final class InstrumentDetailsWidgetInjector {
    private InstrumentDetailsWidgetInjector() {}

    public static void setExchangeFactory(InstrumentDetailsWidget instance, InstrumentDetailsExchange.ExchangeFactory exchangeFactory) {
        instance.exchangeFactory = exchangeFactory;
    }
}
