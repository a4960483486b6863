package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.position.details.event.OpenModifyPositionFragmentEvent;
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * What the chart view does to the chart params and the portfolio bus: the item width (zoom) goes
 * to the params, order price drags and position taps go to the bus as UI events (an order edit
 * is started with mode 1, moved with 2 and confirmed with 3, the price as a Decimal).
 */
public class PortfolioController {
    public final ChartParams params;
    public final ItemTouchListener portfolio;
    public ChartContext chartContext;
    public ChartViewport viewport;
    public int visibleCount;

    public PortfolioController(ChartParams params, ItemTouchListener portfolio) {
        this.params = params;
        this.portfolio = portfolio;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setChartContext(ChartContext chartContext) {
        this.chartContext = chartContext;
    }

    public void setViewport(ChartViewport viewport) {
        this.viewport = viewport;
    }

    /**
     * The width clamped to the bar widths of the metrics; a zoom (store) keeps it in the params.
     */
    public int calcItemWidth(int width, ChartMetrics metrics, int areaWidth, boolean store) {
        int clamped = Math.max(metrics.getMinBarWidth(), Math.min(Math.min(width, areaWidth), metrics.getMaxBarWidth()));
        if (store) {
            params.setScale(clamped);
        }
        return clamped;
    }

    public void startPriceChange(ProgressState item, double price) {
        edit(1, item, price);
    }

    public void updatePrice(ProgressState item, double price) {
        edit(2, item, price);
    }

    public void commitPrice(ProgressState item, double price) {
        edit(3, item, price);
    }

    public void onPositionSelected(PositionTO position) {
        portfolio.onDragEnd(new OpenModifyPositionFragmentEvent(this, position));
    }

    public final void edit(int mode, ProgressState item, double price) {
        portfolio.onDragEnd(new ChartOrderEditEvent(this, mode, item, Decimal.fromDouble(price), chartContext, viewport));
    }
}
