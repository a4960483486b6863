/*
 * Declares ten no-argument getters, each returning a separate component object for the screen. The
 * interface fixes neither whether a component is created once or on every call nor whether a
 * getter may return null; implementers decide both, so callers should not assume repeated calls
 * give the same object.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.NetHeaderViewModel;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchange;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickView;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursExchange;

/**
 * Gives the trading screen access to its toolbar and each of its widget parts.
 */
public interface QuoteDetailsExchange {

    QuoteDetailsToolbarExchange getToolbarComponent();

    ExDividendsExchange getDividendsComponent();

    FinancingWidgetExchange getFinancingComponent();

    NetOrdersWidgetExchange getNetOrdersComponent();

    InstrumentDetailsExchange getInstrumentDetailsComponent();

    /**
     * Returns a view type rather than an exchange interface, unlike most of its neighbours.
     */
    OneClickView getOneClickComponent();

    /**
     * Returns a view model from the portfolio positions package, so the screen reuses the
     * positions header here.
     */
    NetHeaderViewModel getPositionHeaderComponent();

    NetPositionsWidgetExchange getNetPositionsComponent();

    ChartExchange getChartComponent();

    TradingHoursExchange getTradingHoursComponent();
}
