/*
 * Contract for drawing a chart from its parameters and metrics onto a canvas of a given size,
 * density and night mode.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParamsView;

public interface ChartRenderer
{
    public void render(ChartParamsView chartParamsView, ChartCanvas canvas, ChartContext context,
                       ChartMetrics chartMetrics, int width, int height, int density,
                       int nightMode);
}
