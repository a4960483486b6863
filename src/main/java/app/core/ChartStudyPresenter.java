/*
 * Keeps a chart's study and settings state for a DataHost and tells subscribers when it changes.
 * ChartParams calls back through the ChartListener methods, many of which mark a change key with
 * notifyChanged, save state to the host's UserStore through syncHostState, and push chartParams on
 * refreshChannel. State round-trips through one Bundle: getExtras writes the chart id, the current
 * study in slot 0, the item mode and ChartParams' own settings, and restoreState reads those keys
 * back. Studies are flattened into indexed keys such as "0.name", and ChartSettingsBundle maps
 * ChartParams' settings onto keys of that Bundle.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;

import com.fenvetro.dxmarket.client.model.chart.data.ChartListener;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Manages studies displayed on the chart
 */
public class ChartStudyPresenter extends DataHolder implements ChartListener {

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper; the
     * presenter must be built on a thread that has one, and refreshTask later runs on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Backing list for getStudies, whose unmodifiable view also shows later changes made here by
     * replaceStudies and clearStudies.
     */
    public final List studies = new ArrayList();
    public final BehaviorSubject studyChannel;
    public final BehaviorSubject dataChannel;
    /**
     * Maps a study's full name to its position in the last list given to indexStudies; it is
     * rebuilt only by indexStudies and emptied by clearStudyIndexes, not by replaceStudies.
     */
    public final Map studyIndexes;
    /**
     * Debounced action posted by scheduleRefresh; it reads chartParams when it runs, not when it
     * is posted.
     */
    public final Runnable refreshTask;
    /**
     * Persisted as a decimal string under ".study_item_mode" by getExtras and parsed back by
     * restoreState.
     */
    public int studyItemMode;
    public String instrument;
    public int plotIndex;
    public int colorPosition;
    public ChartParams chartParams;
    /**
     * Starts as this instance's hashCode in decimal and is replaced by any id saved under
     * "CHART_ID".
     */
    public String chartId;
    /**
     * The selected study; defaultStudy holds the item recorded at selection time so resetStudy can
     * rebuild currentStudy from it.
     */
    public StudyItem currentStudy;
    public StudyItem defaultStudy;
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives late still receives
     * the current chartParams at once.
     */
    public final BehaviorSubject refreshChannel;

    public ChartStudyPresenter(DataHost host) {
        super(host);
        this.studyItemMode = 0;
        this.plotIndex = 0;
        this.colorPosition = 0;
        this.studyChannel = BehaviorSubject.create();
        this.dataChannel = BehaviorSubject.create();
        this.currentStudy = new StudyItem(com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO.DEFAULT);
        this.defaultStudy = new StudyItem(com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO.DEFAULT);
        this.refreshChannel = BehaviorSubject.create();
        this.refreshTask = () -> {
            notifyChanged("chart_params");
            refreshChannel.onNext(chartParams);
        };
        // ChartParams gets this presenter as its ChartListener and a settings helper bound to the
        // host; the helper is then limited to 5 studies.
        chartParams = new ChartParams(this, new ChartSettingsHelper(host));
        chartParams.getSettingsHelper().setStudyLimit(5);
        // Seeds the subject so the first subscriber gets chartParams without waiting for a change.
        refreshChannel.onNext(chartParams);
        chartId = String.valueOf(hashCode());
        studyIndexes = new HashMap();
    }

    public BehaviorSubject getRefreshChannel() {
        return refreshChannel;
    }

    public StudyItem getCurrentStudy() {
        return currentStudy;
    }

    public ChartParams getChartParams() {
        return chartParams;
    }

    public BehaviorSubject getDataChannel() {
        return dataChannel;
    }

    public BehaviorSubject getStudyChannel() {
        return studyChannel;
    }

    public int getColorPosition() {
        return colorPosition;
    }

    public int getPlotIndex() {
        return plotIndex;
    }

    public List getStudies() {
        return java.util.Collections.unmodifiableList(studies);
    }

    /**
     * Unknown names return 0, the same value as the study in first position, so a missing name
     * cannot be told apart from index 0; after indexing [A, B], both "C" and "A" give 0.
     */
    public int getStudyIndex(String studyName) {
        if (studyIndexes.containsKey(studyName)) {
            return ((Integer) studyIndexes.get(studyName));
        }
        return 0;
    }

    public int getStudyItemMode() {
        return studyItemMode;
    }

    public String getInstrument() {
        return instrument;
    }

    /**
     * Marks "invalidate_chart" rather than "chart_params" and does not save state to the user
     * store.
     */
    public void invalidateChart() {
        notifyChanged("invalidate_chart");
        refreshChannel.onNext(chartParams);
    }

    /**
     * Clears before copying, so passing the view returned by getStudies (which reflects the clear)
     * leaves the list empty; the index map is not touched.
     */
    public void replaceStudies(List newStudies) {
        studies.clear();
        studies.addAll(newStudies);
    }

    public void restoreState(Bundle state) {
        // A saved chart id replaces the hash-based one; with none saved, the hash-based id is kept.
        chartId = BundleXmlUtils.getStringOr(state, "CHART_ID", chartId);
        // readStudy throws when the slot's nested bundles are missing, as in the empty Bundle
        // restoreSavedState passes when nothing is saved; the study then falls back to a fresh
        // default item while defaultStudy stays as it was.
        try {
            currentStudy = readStudy(state, 0);
        } catch (Exception e) {
            currentStudy = new StudyItem(com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO.DEFAULT);
        }
        // A missing key yields "0"; a stored value that is not a decimal integer throws
        // NumberFormatException, which is not caught here.
        studyItemMode = Integer.parseInt(BundleXmlUtils.getStringOr(state, ".study_item_mode", String.valueOf(0)));
        // ChartParams reads its own settings from the same Bundle through the ChartSettingsBundle
        // adapter.
        chartParams.loadState(new ChartSettingsBundle(state, null));
        refreshChannel.onNext(chartParams);
    }

    /**
     * Optional.map turns a null user store, null chart state or null parse result into the
     * empty-Bundle fallback, so restoreState always receives a non-null Bundle.
     */
    public void restoreSavedState() {
        restoreState(Optional.ofNullable(getHost().getUserStore())
                .map(UserStore::getChartState)
                .map(BundleXmlUtils::parseBundleXml)
                .orElse(new Bundle()));
    }

    /**
     * Rebuilds currentStudy from defaultStudy, which selectStudy and resetCurrentStudy set.
     */
    public void resetStudy() {
        currentStudy = new StudyItem(defaultStudy);
    }

    /**
     * Serializes getExtras to XML and stores it as the chart state; with no user store nothing is
     * saved and no error is raised.
     */
    public void syncHostState() {
        UserStore userStore = getHost().getUserStore();
        if (userStore != null) {
            userStore.setChartState(BundleXmlUtils.bundleToXml(getExtras()));
        }
    }

    /**
     * Only the index map changes; with duplicate full names the later position wins, so [A, B, A]
     * gives A to 2 and B to 1.
     */
    public void indexStudies(List newStudies) {
        studyIndexes.clear();
        for (int index = 0; index < newStudies.size(); index++) {
            studyIndexes.put(((StudyItem) newStudies.get(index)).getDescription().getFullName(), index);
        }
    }

    public void setColorPosition(int value) {
        this.colorPosition = value;
    }

    public void setPlotIndex(int value) {
        this.plotIndex = value;
    }

    /**
     * Notifies "study_item_mode" but pushes nothing on refreshChannel and does not save state.
     */
    public void setStudyItemMode(int mode) {
        studyItemMode = mode;
        notifyChanged("study_item_mode");
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    /**
     * defaultStudy is rebuilt from the selected item so that resetStudy returns to the study as it
     * was when selected.
     */
    public void selectStudy(int index) {
        currentStudy = chartParams.getSettingsHelper().getStudyItem(index);
        defaultStudy = new StudyItem(currentStudy);
    }

    /**
     * Unlike the settings, options, view-mode, preference and display callbacks, this one does not
     * save state to the user store.
     */
    @Override
    public void onChartParamsChanged() {
        notifyChanged("chart_params");
        refreshChannel.onNext(chartParams);
    }

    /**
     * The stored chart state is updated before observers are notified and before chartParams is
     * pushed.
     */
    @Override
    public void onSettingsChanged() {
        syncHostState();
        notifyChanged("chart_params");
        refreshChannel.onNext(chartParams);
    }

    @Override
    public void onOptionsChanged() {
        syncHostState();
        notifyChanged("chart_params");
        refreshChannel.onNext(chartParams);
    }

    /**
     * The mode argument is not used here; syncHostState saves whatever chartParams writes through
     * saveState.
     */
    @Override
    public void onProtectionsViewModeChanged(ChartParams.ProtectionsViewMode mode) {
        syncHostState();
        notifyChanged("chart_params");
        refreshChannel.onNext(chartParams);
    }

    @Override
    public void onPortfolioViewModeChanged(ChartParams.PortfolioViewMode mode) {
        syncHostState();
        notifyChanged("chart_params");
        refreshChannel.onNext(chartParams);
    }

    /**
     * Marks "data_state" and skips saving to the user store.
     */
    @Override
    public void onDataStateChanged() {
        notifyChanged("data_state");
        refreshChannel.onNext(chartParams);
    }

    @Override
    public void onPreferencesChanged() {
        syncHostState();
        notifyChanged("chart_params");
        refreshChannel.onNext(chartParams);
    }

    @Override
    public void onDisplayChanged() {
        syncHostState();
        notifyChanged("chart_params");
        refreshChannel.onNext(chartParams);
    }

    /**
     * Goes through scheduleRefresh rather than publishing at once, so a burst of requests
     * collapses into one refresh.
     */
    @Override
    public void onRefreshRequested() {
        scheduleRefresh();
    }

    /**
     * Marks "chart_profile" without saving state.
     */
    @Override
    public void onChartProfileChanged() {
        notifyChanged("chart_profile");
        refreshChannel.onNext(chartParams);
    }

    /**
     * Only saves; no change key is marked and nothing is pushed on refreshChannel.
     */
    @Override
    public void onSaveRequested() {
        syncHostState();
    }

    /**
     * Adds this presenter's keys on top of the base class's Bundle: the chart id, the current
     * study in slot 0 (the slot restoreState reads), the mode as a string and ChartParams'
     * settings. A study list stored through setSelectedStudiesList goes into a nested
     * ".selectedStudy" Bundle with its own slots, so it does not clash with slot 0 here.
     */
    @Override
    public Bundle getExtras() {
        Bundle bundle = super.getExtras();
        bundle.putString("CHART_ID", chartId);
        writeStudy(bundle, 0, currentStudy);
        bundle.putString(".study_item_mode", String.valueOf(studyItemMode));
        chartParams.saveState(new ChartSettingsBundle(bundle, null));
        return bundle;
    }

    // Debounces refreshes: only the last request within 300 ms is published
    public final void scheduleRefresh() {
        // Removing the pending task first keeps at most one queued: requests at 0, 100 and 250 ms
        // give a single publish at 550 ms, on the handler's thread.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 300L);
    }

    public void clearStudyIndexes() {
        studyIndexes.clear();
    }

    public void clearStudies() {
        studies.clear();
    }

    public void resetCurrentStudy() {
        // The study stays on the chart (its callers, the list's switch and the settings screen's
        // close, only end its selection); the fields are replaced with fresh default items.
        currentStudy = new StudyItem(com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO.DEFAULT);
        // Unlike resetStudy, this also replaces defaultStudy, so a later resetStudy yields the
        // default description.
        defaultStudy = new StudyItem(currentStudy);
    }

    /**
     * Flattens a study under keys prefixed by its slot, so slot 2 gives "2.name" and "2.fullname".
     * Parameters and plots go into nested Bundles numbered from 0; plot keys have no dot after the
     * number ("0plot.name"), and readStudy must use exactly the same keys.
     */
    public static void writeStudy(Bundle bundle, int index, StudyItem item) {
        StudyDescriptionTO description = item.getDescription();
        bundle.putString(index + ".name", description.getName());
        bundle.putString(index + ".fullname", description.getFullName());
        bundle.putString(index + ".name.local", description.getLocalizedName());
        bundle.putString(index + ".fullname.local", description.getLocalizedFullName());
        Bundle parametersBundle = new Bundle();
        // The parameter count comes from the ranges, and only each range's value (the parameter)
        // is written; readStudy rebuilds each range from the parameter's name and type code.
        int parameterCount = description.getParameterRanges().size();
        parametersBundle.putInt("parameters.count", parameterCount);
        for (int parameterIndex = 0; parameterIndex < parameterCount; parameterIndex++) {
            StudyParameterTO parameter = ((StudyParameterRangeTO) description.getParameterRanges().get(parameterIndex)).getValue();
            parametersBundle.putString(parameterIndex + ".parameter.name", parameter.getName());
            parametersBundle.putString(parameterIndex + ".parameter.local.name", parameter.getLocalizedName());
            parametersBundle.putString(parameterIndex + ".parameter.value", parameter.getValue());
            // One type code is stored per parameter; readStudy feeds it to both the range-type and
            // the parameter-type lookups.
            parametersBundle.putInt(parameterIndex + ".parameter.type", parameter.getType().getCode());
        }
        bundle.putBundle(index + ".parameters.bundle", parametersBundle);
        Bundle plotsBundle = new Bundle();
        int plotCount = description.getPlots().size();
        // The plot count is stored as a String, unlike the int parameter count, so readStudy
        // parses it with Integer.parseInt.
        plotsBundle.putString("plots.count", String.valueOf(plotCount));
        for (int plotIndex = 0; plotIndex < plotCount; plotIndex++) {
            StudyPlotTO plot = (StudyPlotTO) description.getPlots().get(plotIndex);
            plotsBundle.putString(plotIndex + "plot.name", plot.getName());
            plotsBundle.putString(plotIndex + "plot.local.name", plot.getLocalizedName());
            plotsBundle.putInt(plotIndex + "plot.color", plot.getColor());
            plotsBundle.putInt(plotIndex + "plot.type", plot.getType().getCode());
        }
        bundle.putBundle(index + ".plots.bundle", plotsBundle);
        // Booleans are stored as "true" or "false" strings; readStudy defaults enabled to true and
        // overlaying to false when they are absent.
        bundle.putString(index + ".enabled", String.valueOf(item.isEnabled()));
        bundle.putString(index + ".overlaying", String.valueOf(description.isOverlaying()));
    }

    /**
     * Alias of writeStudy used by ChartSettingsBundle.writeStudies; loadStudy likewise wraps
     * readStudy.
     */
    public static void saveStudy(Bundle bundle, int index, StudyItem item) {
        writeStudy(bundle, index, item);
    }

    public static StudyItem loadStudy(Bundle bundle, int index) {
        return readStudy(bundle, index);
    }

    /**
     * Rebuilds a StudyItem from one slot. Both nested Bundles must be present and "plots.count"
     * must be a decimal string, otherwise a NullPointerException or NumberFormatException
     * propagates, which restoreState catches to fall back to a default study. Missing name keys
     * come back as null.
     */
    public static StudyItem readStudy(Bundle bundle, int index) {
        StudyDescriptionTO description = new StudyDescriptionTO();
        description.setName(bundle.getString(index + ".name"));
        description.setFullName(bundle.getString(index + ".fullname"));
        description.setLocalizedFullName(bundle.getString(index + ".fullname.local"));
        description.setLocalizedName(bundle.getString(index + ".name.local"));
        BaseBundle parametersBundle = bundle.getBundle(index + ".parameters.bundle");
        // Bundle.getInt returns 0 for a missing count, which gives a study with no parameters.
        int parameterCount = parametersBundle.getInt("parameters.count");
        for (int parameterIndex = 0; parameterIndex < parameterCount; parameterIndex++) {
            StudyParameterRangeTO range = new StudyParameterRangeTO();
            range.setName(parametersBundle.getString(parameterIndex + ".parameter.name"));
            range.setLocalizedName(parametersBundle.getString(parameterIndex + ".parameter.local.name"));
            range.setType(StudyParameterRangeTypeEnum.fromCode(parametersBundle.getInt(parameterIndex + ".parameter.type")));
            StudyParameterTO parameter = new StudyParameterTO();
            parameter.setValue(parametersBundle.getString(parameterIndex + ".parameter.value"));
            parameter.setName(parametersBundle.getString(parameterIndex + ".parameter.name"));
            parameter.setLocalizedName(parametersBundle.getString(parameterIndex + ".parameter.local.name"));
            parameter.setType(StudyParameterTypeEnum.fromCode(parametersBundle.getInt(parameterIndex + ".parameter.type")));
            range.setValue(parameter);
            description.addParameterRange(range);
        }
        BaseBundle plotsBundle = bundle.getBundle(index + ".plots.bundle");
        int plotCount = Integer.parseInt(plotsBundle.getString("plots.count"));
        for (int plotIndex = 0; plotIndex < plotCount; plotIndex++) {
            StudyPlotTO plot = new StudyPlotTO();
            plot.setType(StudyPlotTypeEnum.fromCode(plotsBundle.getInt(plotIndex + "plot.type")));
            plot.setLocalizedName(plotsBundle.getString(plotIndex + "plot.local.name"));
            plot.setName(plotsBundle.getString(plotIndex + "plot.name"));
            plot.setColor(plotsBundle.getInt(plotIndex + "plot.color"));
            description.addPlot(plot);
        }
        description.setOverlaying(Boolean.parseBoolean(bundle.getString(index + ".overlaying", "false")));
        StudyItem item = new StudyItem(description);
        item.setEnabled(Boolean.parseBoolean(bundle.getString(index + ".enabled", "true")));
        return item;
    }

    /**
     * Adapter that lets ChartParams save and load its settings as string values under fixed keys
     * of a Bundle. Each getter but one falls back to its default through
     * BundleXmlUtils.getStringOr; every key, including those with a leading dot, must stay the
     * same in setter and getter or saved values stop being found.
     */
    public static final class ChartSettingsBundle implements PreferenceStore {
        public final Bundle bundle;

        /**
         * The marker argument is ignored; it only selects this overload.
         */
        public ChartSettingsBundle(Bundle bundle, DefaultConstructorMarker args) {
            this(bundle);
        }

        public ChartSettingsBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void setDataState(String value) {
            this.bundle.putString("data_state", value);
        }

        @Override
        public void setPeriod(String value) {
            this.bundle.putString("period", value);
        }

        @Override
        public void setRange(String value) {
            this.bundle.putString("range", value);
        }

        @Override
        public void setCandleWidth(String value) {
            this.bundle.putString("candleWidth", value);
        }

        @Override
        public void setAutoscaleMode(String value) {
            this.bundle.putString("autoscale_mode", value);
        }

        @Override
        public void setAutopositionMode(String value) {
            this.bundle.putString("autoposition_mode", value);
        }

        @Override
        public void setProtectionsMode(String value) {
            this.bundle.putString(".protections_mode", value);
        }

        @Override
        public void setEditIndex(String value) {
            this.bundle.putString("edit_index", value);
        }

        @Override
        public void setShowLegend(String value) {
            this.bundle.putString("show.legend", value);
        }

        @Override
        public void setSelectedInstrument(String value) {
            this.bundle.putString("selected_instrument", value);
        }

        /**
         * Studies go into a fresh nested Bundle, so their slot keys start at 0 and stay apart from
         * the outer Bundle's own slot 0.
         */
        @Override
        public void setSelectedStudiesList(List studies) {
            Bundle studiesBundle = new Bundle();
            writeStudies(studiesBundle, studies);
            this.bundle.putBundle(".selectedStudy", studiesBundle);
        }

        @Override
        public void setType(String value) {
            // String.valueOf turns a null value into the text "null", which is stored and later
            // read back as that four-letter string.
            this.bundle.putString("type", String.valueOf(value));
        }

        @Override
        public void setPortfolioMode(String value) {
            this.bundle.putString(".portfolio_mode", value);
        }

        @Override
        public void setCompact(String value) {
            // As in setType, a null value is stored as "null".
            this.bundle.putString("compact", String.valueOf(value));
        }

        @Override
        public void setFitVertical(String value) {
            this.bundle.putString(".fitVertical", value);
        }

        @Override
        public void setShowIndicators(String value) {
            this.bundle.putString("show.indicators", value);
        }

        @Override
        public void setShowTips(String value) {
            this.bundle.putString("show.tips", value);
        }

        @Override
        public void setLastVisibleCandle(String value) {
            this.bundle.putString("last_visible_candle", value);
        }

        @Override
        public String getDataState(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "data_state", defaultValue);
        }

        @Override
        public String getPeriod(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "period", defaultValue);
        }

        @Override
        public String getRange(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "range", defaultValue);
        }

        @Override
        public String getCandleWidthValue(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "candleWidth", defaultValue);
        }

        @Override
        public String getAutoscaleMode(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "autoscale_mode", defaultValue);
        }

        @Override
        public String getAutopositionMode(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "autoposition_mode", defaultValue);
        }

        @Override
        public String getProtectionsMode(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, ".protections_mode", defaultValue);
        }

        @Override
        public String getEditIndex(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "edit_index", defaultValue);
        }

        @Override
        public String getShowLegend(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "show.legend", defaultValue);
        }

        /**
         * Worked case: a stored "3" yields defaultValue, while a stored "abc" is returned as it
         * was saved.
         */
        @Override
        public String getTypeValue(String defaultValue) {
            String type = BundleXmlUtils.getStringOr(this.bundle, "type", defaultValue);
            // A single-character stored type is ignored in favour of the default
            if (type.length() == 1) {
                type = defaultValue;
            } else {
                type = BundleXmlUtils.getStringOr(this.bundle, "type", defaultValue);
            }

            return type;
        }

        @Override
        public String getCompact(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "compact", defaultValue);
        }

        @Override
        public String getShowIndicators(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "show.indicators", defaultValue);
        }

        @Override
        public String getShowTips(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "show.tips", defaultValue);
        }

        @Override
        public String getFitVertical(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, ".fitVertical", defaultValue);
        }

        /**
         * Unlike the other getters, defaultValue is ignored: a missing key returns null from
         * Bundle.getString.
         */
        @Override
        public String getSelectedInstrumentValue(String defaultValue) {
            return this.bundle.getString("selected_instrument");
        }

        @Override
        public String getLastVisibleCandleValue(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, "last_visible_candle", defaultValue);
        }

        /**
         * A missing nested Bundle yields an empty list through the null check in readStudies.
         */
        @Override
        public List getSelectedStudies() {
            return readStudies(this.bundle.getBundle(".selectedStudy"));
        }

        @Override
        public String getPortfolioMode(String defaultValue) {
            return BundleXmlUtils.getStringOr(this.bundle, ".portfolio_mode", defaultValue);
        }

        /**
         * Reads "size" studies from slots 0 to size minus 1; a null source gives an empty list and
         * a missing "size" reads as 0. A slot that readStudy cannot parse throws out of this
         * method.
         */
        public static List readStudies(Bundle source) {
            List result = new ArrayList();
            if (source != null) {
                int size = source.getInt("size");

                for (int index = 0; index < size; ++index) {
                    result.add(loadStudy(source, index));
                }
            }

            return result;
        }

        /**
         * Writes the count before the slots so readStudies knows how many to read; every element
         * is cast, so the list must hold StudyItem instances only.
         */
        public static void writeStudies(Bundle target, List studies) {
            target.putInt("size", studies.size());

            for (int index = 0; index < studies.size(); ++index) {
                saveStudy(target, index, (StudyItem) studies.get(index));
            }

        }
    }
}
