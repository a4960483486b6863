package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails;

/**
 * Members injector of InstrumentDetailsWidget: sets the exchange factory the widget builds its exchange from
 * (AppComponent3 calls it when it injects the widget).
 */
public final class InstrumentDetailsWidgetInjector {

    private InstrumentDetailsWidgetInjector() {
    }

    public static void setExchangeFactory(InstrumentDetailsWidget widget, InstrumentDetailsExchange.ExchangeFactory exchangeFactory) {
        widget.setExchangeFactory(exchangeFactory);
    }
}
