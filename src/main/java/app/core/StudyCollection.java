package app.core;

import java.util.List;

/**
 * The studies on a chart (its settings' study list), as the study screens read and change them.
 */
public class StudyCollection {
    public final SettingsHelper settings;

    public StudyCollection(SettingsHelper settings) {
        this.settings = settings;
    }

    public List<StudyItem> getItems() {
        return settings.studies;
    }

    public int getCount() {
        return settings.studies.size();
    }

    /** True when at least one study is switched on. */
    public boolean hasSelected() {
        for (StudyItem item : settings.studies) {
            if (item.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
