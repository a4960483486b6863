package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours;

/**
 * Members injector of TradingHoursWidget: sets the exchange factory the widget builds its exchange from
 * (AppComponent3 calls it when it injects the widget).
 */
public final class TradingHoursWidgetInjector {

    private TradingHoursWidgetInjector() {
    }

    public static void setExchangeFactory(TradingHoursWidget widget, TradingHoursExchange.ExchangeFactory exchangeFactory) {
        widget.setExchangeFactory(exchangeFactory);
    }
}
