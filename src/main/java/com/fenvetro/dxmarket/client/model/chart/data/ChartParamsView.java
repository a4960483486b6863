/*
 * Getter-only contract for chart display settings, implemented by ChartParams: scale, chart type,
 * bar limit, visibility flags, and the portfolio and protections view modes.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

public interface ChartParamsView {

    boolean isUnlimited();

    boolean isPriceVisible();

    int getScale();

    ChartMetrics.ChartType getChartType();

    ChartParams.ProtectionsViewMode getProtectionsViewMode();

    boolean isVolumeVisible();

    int getBarLimit();

    boolean isPortfolioVisible();

    ChartParams.PortfolioViewMode getPortfolioViewMode();
}
