/*
 * Binds a chart view and its progress and error views to a ChartExchange presenter. bind must run
 * before any event or data arrives, because it sets the data source, params holder and chart state
 * that every other method reads. bind returns a bag of subscriptions that, once released, drops
 * the portfolio and data streams and unregisters this listener. Key changes reported as
 * DataHolderChangedEvent drive redraws and view-state switches, and symbol details from the
 * presenter feed the data source. A Handler timer turns a loading state that lasts ten seconds
 * into the unavailable state.
 */
package com.fenvetro.dxmarket.client.presentation.quote.details;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.chart.ChartExchange;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.presentation.common.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;

import shared.UIEvent;
import app.core.NavigationIds;
import shared.UIEventListener;
import shared.ChartState;
import shared.EventVisitor;
import shared.AppServices;
import shared.Flow;
import shared.StudyDataHolder;
import shared.ChartDataSource;
import shared.SubscriptionBag;
import shared.SymbolChartDataSource;
import shared.Subscription;
import shared.ActionSubscription;

/**
 * Shows the price chart together with its loading and error views.
 */
public class ChartViewHolder implements UIEventListener {
    public final Context context;
    // A loading state that is still pending after the delay becomes the unavailable state.
    public final Handler handler = new Handler(msg -> {
        // Message 1 is scheduled by the loading case of updateViewState and removed by its loaded
        // case; setDataState alone does not change any view here.
        if (msg.what == 1) getChartParams().setDataState(3);
        return true;
    });

    public final ChartView chartView;

    public final View progressView;
    public final View errorView;

    public ChartState chartState;
    /**
     * Set by a chart_profile event and cleared by the next applySymbolDetails, which resets the
     * scroll only after the new data is drawn.
     */
    public boolean pendingProfile = false;
    /**
     * Assigned in bind; storeDetails casts it to SymbolChartDataSource, so the presenter must
     * supply that type.
     */
    public ChartDataSource chartDataHolder;
    public StudyDataHolder paramsProvider;

    public ChartViewHolder(View rootView) {
        context = rootView.getContext();

        chartView = rootView.findViewById(NavigationIds.chart_view);
        progressView = rootView.findViewById(NavigationIds.chart_progress);
        errorView = rootView.findViewById(NavigationIds.chart_error);
    }

    @Override
    public boolean onUIEvent(UIEvent event) {
        return event.accept(eventProcessor);
    }

    public final EventVisitor eventProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onDataHolderChanged(DataHolderChangedEvent event) {
            switch (event.getKey()) {
                case "invalidate_chart":
                    chartView.invalidate();
                    break;
                case "chart_profile":
                    // Only a flag: the scroll reset waits for the next symbol details, so it
                    // applies to the new data rather than the old.
                    pendingProfile = true;
                    break;
                case "data_state":
                    updateViewState();
                    break;
                case "chart_params":
                    updateChart();
                    break;
                case "fullscreen_mode":
                    updateChart();
                    // Fullscreen toggles redraw the chart with the current params and then reset
                    // the scroll.
                    chartView.resetScroll();
                    break;
            }
            // Unknown keys also return true, so every DataHolderChangedEvent counts as handled.
            return true;
        }
    };

    public Subscription bind(ChartExchange presenter) {
        final SubscriptionBag cd = new SubscriptionBag();

        chartDataHolder = presenter.getChartDataSource();
        paramsProvider = presenter.getParamsHolder();
        // ChartState receives the params object current at bind time, while updateChart fetches
        // the params again on each call.
        chartState = new ChartState(getChartParams(), chartDataHolder, presenter.getChartSettings());


        chartView.setData(chartDataHolder, presenter.getChartStyle());

        // Views are synced with the current data state and params before any subscription can
        // deliver data.
        updateViewState();
        updateChart();

        // A change from either portfolio source triggers refreshPortfolio.
        cd.add(Flow.combine(AppServices.from(context).getPortfolio().changes(), presenter.getPortfolioChanges())
            .subscribe(it -> refreshPortfolio()));


        cd.add(presenter.getData().subscribe(it -> applySymbolDetails((SymbolDetailsResultTO) it)));

        paramsProvider.addListener(this);
        // Unregistering is wrapped as a subscription, so releasing the returned bag undoes all of
        // bind.
        cd.add(new ActionSubscription(() -> paramsProvider.removeListener(this)));
        return cd;
    }

    public final void refreshPortfolio() {
        // The chart layout is reset only when a portfolio view mode other than NONE is set.
        if (getChartParams().getPortfolioViewMode() != ChartParams.PortfolioViewMode.NONE) {
            chartView.resetLayout();
        }
    }

    public final void applySymbolDetails(SymbolDetailsResultTO detailsItem) {
        storeDetails(detailsItem);

        // An empty chart series leaves the data state unchanged, so a pending loading timeout can
        // still switch it to unavailable.
        if (detailsItem.getSymbolDetails().getChartData().getSize() > 0) {
            getChartParams().setDataState(1);
            updateViewState();
        }

        updateChart();
        chartView.refreshChart();

        // Runs after refreshChart, so the scroll reset requested by chart_profile applies to the
        // data just drawn.
        if (pendingProfile) {
            chartView.resetScroll();
            pendingProfile = false;
        }
    }

    public final void storeDetails(SymbolDetailsResultTO detailsItem) {
        ((SymbolChartDataSource) chartDataHolder).updateSymbolDetails(detailsItem);
    }

    public final ChartParams getChartParams() {
        return paramsProvider.getChartParams();
    }

    public final void updateChart() {
        final ChartParams params = getChartParams();
        chartView.setRenderer(params, chartState);
        chartView.invalidate();
    }

    // Data states: 1 loaded, 2 loading, 3 unavailable.
    public final void updateViewState() {
        switch (getChartParams().getDataState()) {
            case 1:
                // Each view is animated only when its visibility actually changes, so repeated
                // calls in the same state do not replay the fades.
                if (chartView.getVisibility() != View.VISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    chartView.setVisibility(View.VISIBLE);
                }
                if (errorView.getVisibility() != View.GONE) {
                    errorView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    errorView.setVisibility(View.GONE);
                }
                if (progressView.getVisibility() != View.GONE) {
                    progressView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    progressView.setVisibility(View.GONE);
                }
                // Cancels a pending timeout, so data that arrives in time is not later replaced by
                // the error view.
                handler.removeMessages(1);
                break;
            case 2:
                if (progressView.getVisibility() != View.VISIBLE) {
                    progressView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                    progressView.setVisibility(View.VISIBLE);
                }
                errorView.setVisibility(View.GONE);
                if (chartView.getVisibility() != View.INVISIBLE) {
                    chartView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                    chartView.setVisibility(View.INVISIBLE);
                }
                handler.removeMessages(1);
                // Removing first keeps at most one pending message, so repeated loading states
                // count ten seconds from the latest one.
                handler.sendEmptyMessageDelayed(1, 10000L);
                break;
            case 3:
                // The unavailable state switches the views at once, without fade animations.
                errorView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                chartView.setVisibility(View.GONE);
                break;
        }
    }
}
