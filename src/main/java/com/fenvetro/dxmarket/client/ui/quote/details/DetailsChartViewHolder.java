/*
 * Binds a single chart view to ChartBindings, with the same state handling as ChartViewHolder but
 * without loading or empty placeholders, so state 2 hides the chart, state 3 removes it and state
 * 1 shows it. bind wires data, presenter and portfolio controller, applies incoming symbol
 * details, and registers for data-holder events that are routed by key. The returned Disposable
 * ends the data subscription and unregisters from the presenter.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;

import app.core.ChartBindings;
import app.core.ChartData;
import app.core.ChartFeatureHost;
import app.core.ChartStudyPresenter;
import app.core.PortfolioController;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.core.SymbolChartData;
import app.core.UiEvent;
import app.core.UiEventVisitor;

public class DetailsChartViewHolder implements ChartFeatureHost {

    public final Context context;
    public final ChartView chartView;

    // Switches to the "no data" state when a calculation takes too long
    public final Handler handler = new Handler(message -> {
        if (message.what == 1) {
            getParams().setState(3);
        }
        return true;
    });

    public ChartData dataModel;
    /**
     * Set on a profile change; the next applyDetails resets the scroll once and clears it.
     */
    public boolean pendingRedraw = false;

    public final UiEventVisitor eventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onDataHolderChanged(DataHolderChangedEvent event) {
            switch (event.getKey()) {
                case "data_state":
                    updateVisibility();
                    break;
                case "chart_profile":
                    pendingRedraw = true;
                    break;
                case "chart_params":
                    refreshChart();
                    break;
                case "fullscreen_mode":
                    refreshChart();
                    chartView.resetScroll();
                    break;
                case "invalidate_chart":
                    chartView.invalidate();
                    break;
            }
            return true;
        }

    };

    public PortfolioController chartRenderer;
    public ChartStudyPresenter chartSource;

    @Override
    public boolean handleEvent(UiEvent event) {
        return event.dispatch(eventProcessor);
    }

    public DetailsChartViewHolder(ChartView chartView) {
        this.context = chartView.getContext();
        this.chartView = chartView;
    }

    /**
     * chartSource must be assigned before getParams; touches on the placed items go to the
     * bindings' portfolio bus.
     */
    public Disposable bind(ChartBindings bindings) {
        final CompositeDisposable subscriptions = new CompositeDisposable();
        dataModel = bindings.getChartData();
        chartSource = bindings.getChartPresenter();
        chartRenderer = new PortfolioController(getParams(), bindings.getPortfolio());
        chartView.setData(dataModel, bindings.getChartController());
        updateVisibility();
        refreshChart();
        // No scheduler is applied here, so details are handled on whatever thread getData emits
        // on, and views are touched there.
        subscriptions.add(bindings.getData()
                .subscribe(data -> applyDetails((SymbolDetailsResultTO) data)));
        chartSource.subscribe(this);
        subscriptions.add(Disposables.fromAction(() -> chartSource.unsubscribe(this)));
        return subscriptions;
    }

    private ChartParams getParams() {
        return chartSource.getChartParams();
    }

    private void updateData(SymbolDetailsResultTO details) {
        ((SymbolChartData) dataModel).updateDetails(details);
    }

    private void applyDetails(SymbolDetailsResultTO details) {
        updateData(details);
        // An empty close series leaves the state unchanged, so a pending 10-second timeout may
        // still switch to state 3.
        if (details.getChart().optimized.getClose().size() > 0) {
            getParams().setState(1);
            updateVisibility();
        }
        refreshChart();
        chartView.refreshChartData();
        if (pendingRedraw) {
            chartView.resetScroll();
            pendingRedraw = false;
        }
    }

    private void refreshChart() {
        ChartParams params = getParams();
        chartView.bindControllers(params, chartRenderer);
        chartView.invalidate();
    }

    private void updateVisibility() {
        switch (getParams().getState()) {
            case 2:
                // INVISIBLE keeps the chart's layout space while loading; state 3 uses GONE and
                // gives the space up.
                if (chartView.getVisibility() != View.INVISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    chartView.setVisibility(View.INVISIBLE);
                }
                // Removing first makes each entry into state 2 restart the 10,000 ms timer.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 10000L);
                break;

            case 3:
                chartView.setVisibility(View.GONE);
                break;

            case 1:
                if (chartView.getVisibility() != View.VISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    chartView.setVisibility(View.VISIBLE);
                }
                handler.removeMessages(1);
                break;
        }
    }

    private void updatePortfolioView() {
        if (getParams().getPortfolioViewMode() != ChartParams.PortfolioViewMode.NONE) {
            chartView.invalidateLayout();
        }
    }

}
