package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends;

/**
 * Sets the injected members of ExDividendsWidget.
 */
public final class ExDividendsWidgetInjector {
    private ExDividendsWidgetInjector() {}

    public static void setExchangeFactory(ExDividendsWidget instance, ExDividendsExchange.ExchangeFactory exchangeFactory) {
        instance.exchangeFactory = exchangeFactory;
    }
}
