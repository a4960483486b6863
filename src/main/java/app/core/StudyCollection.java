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

    /** Takes the study at index off the chart; the chart is asked for again without it. */
    public void removeAt(int index) {
        settings.removeStudy(settings.studies.get(index));
    }

    /** Puts the study on the chart; the chart is asked for again with it. */
    public void add(StudyItem item) {
        settings.studies.add(item);
        settings.listener.onSettingsChanged();
        settings.params.publishData();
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
