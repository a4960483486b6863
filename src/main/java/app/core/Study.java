package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

/**
 * One study (indicator) series of a chart: its name and parameters, its plots and their values by
 * item index. Overlay studies draw on the price pane, the others in panes of their own.
 */
public interface Study {
    String getName();

    int getParameterCount();

    Parameter getParameter(int index);

    int getPlotCount();

    StudyPlot getPlot(int index);

    /** NaN where the plot has no value at the index. */
    double getValue(int plot, int index);

    boolean isOverlay();

    interface Parameter {
        Object getValue();
    }

}
