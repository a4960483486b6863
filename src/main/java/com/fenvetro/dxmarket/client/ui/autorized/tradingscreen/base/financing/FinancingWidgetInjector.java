/*
 * A static helper that stores the exchange factory in FinancingWidget's exchangeFactory field; its
 * private constructor prevents instances.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing;

/**
 * Sets the injected members of FinancingWidget.
 */
public final class FinancingWidgetInjector {
    private FinancingWidgetInjector() {}

    public static void setExchangeFactory(FinancingWidget instance, FinancingWidgetExchange.ExchangeFactory exchangeFactory) {
        instance.exchangeFactory = exchangeFactory;
    }
}
