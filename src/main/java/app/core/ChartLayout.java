package app.core;

import java.util.ArrayList;

/**
 * Places the chart items in the price pane and groups the ones that lie close into segments.
 */
public interface ChartLayout {
    ArrayList computeSegments(ChartContext chartContext, ChartViewport chartViewport, int segmentOffset);

    boolean isActive();
}
