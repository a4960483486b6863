package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends;

/**
 * Members injector of ExDividendsWidget: sets the exchange factory the widget builds its exchange
 * from (DaggerAppComponent calls it when it injects the widget).
 */
public final class ExDividendsWidgetInjector {

    private ExDividendsWidgetInjector() {
    }

    public static void setExchangeFactory(ExDividendsWidget widget, ExDividendsExchange.ExchangeFactory exchangeFactory) {
        widget.setExchangeFactory(exchangeFactory);
    }
}
