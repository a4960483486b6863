/*
 * Converts the selected chart studies into the transfer list a chart request carries. Each study's
 * names and overlay flag are copied from its description. Parameter values are taken from the
 * description's parameter ranges, in their order. build reads the studies list on every call, so
 * changes made to that list show in the next build.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.List;

/**
 * Builds the studies list of a chart request: one StudyTO per study, with its parameter values and
 * plots.
 */
public class RequestBuilder {
    public final List<StudyItem> studies;

    public RequestBuilder(List<StudyItem> studies) {
        this.studies = studies;
    }

    public ListTO build() {
        // An empty studies list gives an empty result list.
        ListTO result = new ListTO();
        for (StudyItem item : studies) {
            StudyDescriptionTO description = item.getDescription();
            StudyTO study = new StudyTO();
            study.name = description.getName();
            study.fullName = description.getFullName();
            study.localizedName = description.getLocalizedName();
            study.localizedFullName = description.getLocalizedFullName();
            study.overlaying = description.isOverlaying();
            ListTO parameters = new ListTO();
            // The parameter ranges are iterated as plain Objects and each one is cast. An element
            // of another type throws ClassCastException.
            for (Object range : description.getParameterRanges()) {
                parameters.add(((StudyParameterRangeTO) range).getValue());
            }
            study.parameters = parameters;
            // The plots are wrapped in a new ListTO, one for each study built.
            study.plots = new ListTO(description.getPlots());
            result.add(study);
        }
        return result;
    }
}
