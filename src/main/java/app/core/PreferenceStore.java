/*
 * Every chart setting except the studies list is written and read as a String, so callers convert
 * numbers, flags and modes to and from text themselves.
 */
package app.core;

import java.util.List;

/**
 * Where a chart's settings are saved and restored, one string value per setting (a getter takes the
 * value to return when none is stored); ChartStudyPresenter.ChartSettingsBundle keeps them in a
 * Bundle.
 */
public interface PreferenceStore {

    void setDataState(String value);

    void setPeriod(String value);

    void setRange(String value);

    void setCandleWidth(String value);

    void setAutoscaleMode(String value);

    void setAutopositionMode(String value);

    void setProtectionsMode(String value);

    void setEditIndex(String value);

    void setShowLegend(String value);

    void setSelectedInstrument(String value);

    /**
     * Studies are passed as a raw List rather than a string; getSelectedStudies reads them back.
     */
    void setSelectedStudiesList(List studies);

    void setType(String value);

    void setPortfolioMode(String value);

    void setCompact(String value);

    void setFitVertical(String value);

    void setShowIndicators(String value);

    void setShowTips(String value);

    void setLastVisibleCandle(String value);

    String getDataState(String defaultValue);

    String getPeriod(String defaultValue);

    String getRange(String defaultValue);

    /**
     * Reads what setCandleWidth writes; the Value suffix also marks the readers for type, selected
     * instrument and last visible candle.
     */
    String getCandleWidthValue(String defaultValue);

    String getAutoscaleMode(String defaultValue);

    String getAutopositionMode(String defaultValue);

    String getProtectionsMode(String defaultValue);

    String getEditIndex(String defaultValue);

    String getShowLegend(String defaultValue);

    String getTypeValue(String defaultValue);

    String getCompact(String defaultValue);

    String getShowIndicators(String defaultValue);

    String getShowTips(String defaultValue);

    String getFitVertical(String defaultValue);

    String getSelectedInstrumentValue(String defaultValue);

    String getLastVisibleCandleValue(String defaultValue);

    /**
     * Unlike the other readers, this one takes no fallback, so what an unset list returns is left
     * to the implementation.
     */
    List getSelectedStudies();

    String getPortfolioMode(String defaultValue);
}
