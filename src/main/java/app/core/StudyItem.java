package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;

/**
 * A study on the chart: its description (name, parameters, plots) and whether it is shown.
 */
public class StudyItem {
    public final StudyDescriptionTO description;
    public boolean enabled = true;

    public StudyItem(StudyDescriptionTO description) {
        this.description = description;
    }

    /** A copy with its own description, so editing the copy leaves the original alone. */
    public StudyItem(StudyItem other) {
        this.description = (StudyDescriptionTO) other.description.clone();
        this.enabled = other.enabled;
    }

    public StudyDescriptionTO getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
