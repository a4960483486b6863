/*
 * Implements the quote details access point by holding ten parts given at construction and
 * returning each from its matching getter. Nothing is built lazily, cached separately or replaced
 * later. Whoever constructs the instance decides how long the parts live. Every caller of one
 * instance shares the same part objects.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends.ExDividendsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickView
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursExchange
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.NetHeaderViewModel

/**
 * Each getter returns the same constructor argument on every call and creates nothing.
 */
class QuoteDetailsExchangeImpl(
    private val toolbarExchange: QuoteDetailsToolbarExchange,
    private val chartExchange: ChartExchange,
    private val oneClickTradingExchange: OneClickView,
    private val netPLWidgetExchange: NetHeaderViewModel,
    private val netPositionWidgetExchange: NetPositionsWidgetExchange,
    private val netOrderWidgetExchange: NetOrdersWidgetExchange,
    private val instrumentDetailsExchange: InstrumentDetailsExchange,
    private val tradingHoursExchange: TradingHoursExchange,
    private val financingWidgetExchange: FinancingWidgetExchange,
    private val exDividendsExchange: ExDividendsExchange,
) : QuoteDetailsExchange {
    /**
     * The overrides follow a different order than the interface declares them. Kotlin matches each
     * override by name and signature, so the order has no effect.
     */
    override fun getToolbarComponent(): QuoteDetailsToolbarExchange {
        return toolbarExchange
    }

    override fun getChartComponent(): ChartExchange {
        return chartExchange
    }

    /**
     * The constructor parameter behind this getter is named for one-click trading but typed as
     * OneClickView. It is passed on unchanged.
     */
    override fun getOneClickComponent(): OneClickView {
        return oneClickTradingExchange
    }

    override fun getInstrumentDetailsComponent(): InstrumentDetailsExchange {
        return instrumentDetailsExchange
    }

    /**
     * This getter returns the order widget field. getNetPositionsComponent returns the similarly
     * named position widget field, so keep the two pairs matched when changing the constructor.
     */
    override fun getNetOrdersComponent(): NetOrdersWidgetExchange {
        return netOrderWidgetExchange
    }

    override fun getDividendsComponent(): ExDividendsExchange {
        return exDividendsExchange
    }

    override fun getFinancingComponent(): FinancingWidgetExchange {
        return financingWidgetExchange
    }

    override fun getTradingHoursComponent(): TradingHoursExchange {
        return tradingHoursExchange
    }

    /**
     * This returns netPLWidgetExchange, which is typed as NetHeaderViewModel.
     */
    override fun getPositionHeaderComponent(): NetHeaderViewModel {
        return netPLWidgetExchange
    }

    /**
     * This getter is the counterpart of getNetOrdersComponent for positions and reads its own
     * constructor argument.
     */
    override fun getNetPositionsComponent(): NetPositionsWidgetExchange {
        return netPositionWidgetExchange
    }

}
