/*
 * Reports how many plots a study has and, for each plot index, that plot's color converted to an
 * int by the supplied mapper.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

/**
 * IndexedValues implementation for study plots.
 */
public class StudyPlotAdapter implements IndexedValues {
    public final StudyDescriptionTO description;
    public final IntMapper valueMapper;

    public StudyPlotAdapter(StudyDescriptionTO description, IntMapper valueMapper) {
        this.description = description;
        this.valueMapper = valueMapper;
    }

    @Override
    public int getPlotCount() {
        return description.getPlots().size();
    }

    @Override
    public int getPlotValue(int index) {
        // The index must be between 0 and getPlotCount() - 1; outside that range, the list lookup
        // determines what happens.
        return valueMapper.map(((StudyPlotTO) description.getPlots().get(index)).getColor());
    }
}
