/*
 * Connects a chart view and its loading and empty placeholders to a ChartExchange. bind takes the
 * data model, the study presenter and a portfolio controller. It then follows configuration
 * changes and symbol-detail data, the latter on the main thread, and registers with the presenter,
 * whose data-holder events are routed by key. The chart params state selects the display: state 2
 * shows the loading view and starts a 10-second timer that sets state 3. State 3 shows the empty
 * view and state 1 shows the chart. Disposing the returned Disposable ends both subscriptions and
 * unregisters from the presenter.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ChartExchange;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;

import app.core.AppResourceIds;
import app.core.ChartData;
import app.core.ChartFeatureHost;
import app.core.ChartStudyPresenter;
import app.core.PortfolioController;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import app.core.SymbolChartData;
import app.core.UiEvent;
import app.core.UiEventVisitor;

public class ChartViewHolder implements ChartFeatureHost {
    public final Context context;
    public final ChartView chartView;
    public final View loadingView;
    public final View emptyView;

    // Switches to the "no data" state when a calculation takes too long
    public final Handler handler = new Handler(message -> {
        if (message.what == 1) {
            getParams().setState(3);
        }
        return true;
    });

    public ChartData dataModel;
    /**
     * Set by a profile change and consumed by the next applyDetails, which resets the scroll once.
     */
    public boolean pendingRedraw = false;

    public final UiEventVisitor eventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onDataHolderChanged(DataHolderChangedEvent event) {
            // Unknown keys are ignored but still reported as handled.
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

    public ChartViewHolder(View root) {
        this.context = root.getContext();
        this.chartView = root.findViewById(AppResourceIds.chartView);
        this.loadingView = root.findViewById(AppResourceIds.loadingView);
        this.emptyView = root.findViewById(AppResourceIds.emptyView);
    }

    /**
     * chartSource must be assigned before the PortfolioController is built, because getParams
     * reads it.
     */
    public Disposable bind(ChartExchange viewController) {
        CompositeDisposable subscriptions = new CompositeDisposable();
        this.dataModel = viewController.getChartTypes();
        this.chartSource = viewController.getIndicators();

        chartRenderer = new PortfolioController(getParams(), viewController.getPortfolio());
        chartView.setData(dataModel, viewController.getChartController());
        updateVisibility();
        refreshChart();
        // A configuration change triggers a portfolio relayout.
        subscriptions.add(viewController.getChartConfiguration().subscribe(r -> updatePortfolioView()));
        // Details are observed on the main thread because applyDetails changes views.
        subscriptions.add(viewController.getData().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> applyDetails((SymbolDetailsResultTO) data)));
        chartSource.subscribe(this);
        // Disposing the result unregisters this holder from the presenter, undoing the subscribe
        // above.
        subscriptions.add(Disposables.fromAction(() -> chartSource.unsubscribe(this)));
        return subscriptions;
    }

    public final ChartParams getParams() {
        return chartSource.getChartParams();
    }

    public final void updateData(SymbolDetailsResultTO details) {
        ((SymbolChartData) dataModel).updateDetails(details);
    }

    public final void applyDetails(SymbolDetailsResultTO details) {
        updateData(details);
        // Only a non-empty close series moves the state to 1; e.g. 120 closes shows the chart,
        // while 0 closes leaves state 2 and its timeout running.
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

    public final void refreshChart() {
        ChartParams params = getParams();
        chartView.bindControllers(params, chartRenderer);
        chartView.invalidate();
    }

    /**
     * Animations start only when a visibility actually changes, so repeated calls with the same
     * state do not restart them.
     */
    public final void updateVisibility() {
        switch (getParams().getState()) {
            case 2:
                if (loadingView.getVisibility() != View.VISIBLE) {
                    loadingView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    loadingView.setVisibility(View.VISIBLE);
                }
                emptyView.setVisibility(View.GONE);
                if (chartView.getVisibility() != View.INVISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    chartView.setVisibility(View.INVISIBLE);
                }
                // Removing the pending message first restarts the 10,000 ms timer instead of
                // queueing a second timeout.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 10000L);
                break;

            case 3:
                emptyView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                chartView.setVisibility(View.GONE);
                break;

            case 1:
                if (chartView.getVisibility() != View.VISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    chartView.setVisibility(View.VISIBLE);
                }
                if (emptyView.getVisibility() != View.GONE) {
                    emptyView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    emptyView.setVisibility(View.GONE);
                }
                if (loadingView.getVisibility() != View.GONE) {
                    loadingView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    loadingView.setVisibility(View.GONE);
                }
                // A loaded chart cancels the timeout so it is not switched to the empty state
                // later.
                handler.removeMessages(1);
                break;
        }
    }

    public final void updatePortfolioView() {
        // A relayout is needed only while a portfolio mode other than NONE is shown.
        if (getParams().getPortfolioViewMode() != ChartParams.PortfolioViewMode.NONE) {
            chartView.invalidateLayout();
        }
    }
}
