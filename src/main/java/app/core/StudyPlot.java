package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

/**
 * One plot (output line) of a study: its name, how it is drawn and its palette colour.
 */
public interface StudyPlot {
    String getName();

    StudyPlotTypeEnum getType();

    int getColorIndex();

    /** Items the plot is shifted by. */
    int getOffset();
}
