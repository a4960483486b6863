package app.core;

import io.reactivex.Observable;

/**
 * What a details header's chart is bound to: the candles it draws, the chart's study presenter
 * (its params), the items placed on it, the bus their touches go to and the symbol details updates.
 */
public interface ChartBindings {
    ChartData getChartData();

    ChartStudyPresenter getChartPresenter();

    ChartDataSource getChartController();

    ItemTouchListener getPortfolio();

    Observable<Object> getData();
}
