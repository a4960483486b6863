package com.fenvetro.dxmarket.client.model.chart.data;

/**
 * Told by ChartParams and its SettingsHelper when the chart's parameters change;
 * ChartStudyPresenter is the listener.
 */
public interface ChartListener {

    void onChartParamsChanged();

    void onSettingsChanged();

    void onOptionsChanged();

    void onProtectionsViewModeChanged(ChartParams.ProtectionsViewMode mode);

    void onPortfolioViewModeChanged(ChartParams.PortfolioViewMode mode);

    void onDataStateChanged();

    void onPreferencesChanged();

    void onDisplayChanged();

    void onRefreshRequested();

    void onChartProfileChanged();

    void onSaveRequested();
}
