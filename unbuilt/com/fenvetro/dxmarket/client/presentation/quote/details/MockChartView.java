/*
 * Draws a static study chart. A description sets the bar count and the visible range, and each
 * added plot is stored by index and triggers a redraw. onDraw divides the width evenly among the
 * bars, draws the background and then every stored plot through ChartDrawer, and releases the
 * renderer in a finally block.
 */
package com.fenvetro.dxmarket.client.presentation.quote.details;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetro.dxmarket.client.model.chart.ChartDrawer;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

import shared.PriceType;
import shared.CanvasRenderer;
import shared.StudyData;
import shared.GridRenderer;
import app.core.AppColors;
import shared.Dimens;
import shared.PlotData;

public class MockChartView extends View {
	public final StudyData studyData;
	public final GridRenderer gridRenderer;
	public final CanvasRenderer metrics;
	public final PriceType seriesRenderer;
	public final int primaryColor;
	public final int secondaryColor;
	public final int accentColor;

	public MockChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridRenderer = new GridRenderer(context);
		Resources resources = context.getResources();
		metrics = new CanvasRenderer(resources.getDisplayMetrics().density, resources.getDimension(Dimens.chart_text_size));

		studyData = new StudyData();
		seriesRenderer = new PriceType(studyData);

		primaryColor = getContext().getColor(AppColors.chart_primary);
		secondaryColor = getContext().getColor(AppColors.chart_secondary);
		accentColor = getContext().getColor(AppColors.chart_accent);
	}

	public void setStudyDescription(StudyDescriptionTO description) {
		studyData.setDescription(description);
		// The range covers every bar of the new description, so the scale used by onDraw follows
		// the latest description.
		seriesRenderer.setRange(0, studyData.size());
	}

	public void addPlot(StudyPlotTO plot, int index) {
		studyData.setPlot(plot, index);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Nothing is drawn until a description has been set.
		if (studyData.getDescription() == null) {
			return;
		}

		int height = getHeight();
		// Bar width is rounded up: 1000 px over 300 bars gives 3.33, drawn as 4 px, so 300 bars
		// span 1200 px and the last ones lie past the view's width.
		double priceDelta = Math.ceil((double) getWidth() / studyData.size());

		try {
			metrics.setHeight(height);
			metrics.attach(canvas, getWidth(), getHeight());
			ChartDrawer.drawBackground(seriesRenderer, metrics, primaryColor, secondaryColor, accentColor,
					(int) priceDelta, 0, height, 1);

			for (int i = 0; i < studyData.getPlotCount(); i++) {
				PlotData plot = studyData.getPlot(i);

				ChartDrawer.drawPlot(seriesRenderer, metrics, 0, 0, plot, seriesRenderer.getScale(),
						height, studyData.size(), gridRenderer, (int) priceDelta);
			}
		} finally {
			// The canvas attachment is released even if a draw call throws.
			metrics.release();
		}
	}
}
