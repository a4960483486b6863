package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartListener;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The studies chosen for a chart (at most the study limit), saved and restored with the chart's
 * settings.
 */
public class SettingsHelper {
    public final ChartParams params;
    public final ChartListener listener;
    public List<StudyItem> studies = new ArrayList<>();
    public int studyLimit = Integer.MAX_VALUE;

    public SettingsHelper(ChartParams params, ChartListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setStudyLimit(int studyLimit) {
        this.studyLimit = studyLimit;
    }

    public StudyItem getStudyItem(int index) {
        return studies.get(index);
    }

    /** Removes the study and asks for the chart again without it. */
    public void removeStudy(StudyItem item) {
        if (studies.remove(item)) {
            listener.onSettingsChanged();
            params.publishData();
        }
    }

    /** The studies a chart request is built from. */
    public List<StudyItem> getFilterSource() {
        return studies;
    }

    public void loadState(PreferenceStore store) {
        List<StudyItem> saved = store.getSelectedStudies();
        studies = new ArrayList<>(saved.subList(0, Math.min(saved.size(), studyLimit)));
    }

    public void saveState(PreferenceStore store) {
        store.setSelectedStudiesList(studies);
    }
}
