package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing;

/**
 * Members injector of FinancingWidget: sets the exchange factory the widget builds its exchange from
 * (AppComponent3 calls it when it injects the widget).
 */
public final class FinancingWidgetInjector {

    private FinancingWidgetInjector() {
    }

    public static void setExchangeFactory(FinancingWidget widget, FinancingWidgetExchange.ExchangeFactory exchangeFactory) {
        widget.setExchangeFactory(exchangeFactory);
    }
}
