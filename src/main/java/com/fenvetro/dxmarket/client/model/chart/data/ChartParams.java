/*
 * Holds the chart's current settings (instrument, range and aggregation period, display flags, bar
 * limit, scale and favourite keys) and turns each change into ChartListener callbacks. Most
 * setters return early when the value is unchanged, so callbacks fire only on real changes.
 * Changing the instrument, or the period and range, goes through reset. reset restores unlimited
 * bars and auto update, recomputes the favourite state and calls publishData, which asks the
 * ChartRequester for data once both an instrument and a requester are set. loadState and saveState
 * copy the fields to and from a PreferenceStore and hand study settings to SettingsHelper.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

import app.core.ChartKey;
import app.core.ChartRequester;
import app.core.DataFilters;
import app.core.DefaultDataFilter;
import app.core.ChartLabels;
import app.core.PreferenceStore;
import app.core.RequestBuilder;
import app.core.SettingsHelper;
import app.core.StateResettable;
import app.core.StudyCollection;

public class ChartParams implements ChartParamsView, StateResettable {

    /**
     * Never null, because the constructor rejects null; every change notification in this class
     * goes through it.
     */
    public final ChartListener listener;
    /**
     * Can become null through setInstrument; publishData sends no request while it is null.
     */
    public InstrumentTO instrument = InstrumentTO.DEFAULT;
    public ChartRangeEnum range = ChartRangeEnum.DAY1;
    public ChartAggregationPeriodEnum aggregationPeriod = ChartAggregationPeriodEnum.MIN1;
    /**
     * In this class the flag is only loaded and saved, through the store's show-tips entry.
     */
    public boolean needsReload = false;
    /**
     * Favourite keys for the current instrument. setInstrument replaces the list with an empty
     * one, and contains and remove match entries by ChartKey.equals.
     */
    public ArrayList<ChartKey> favorites = new ArrayList<>();
    /**
     * Null until setDataConsumer is called; publishData skips the request while it is null.
     */
    public ChartRequester dataConsumer;
    /**
     * Starts at 2. After setState with 1, 2 or 3, it is 3 when the current key is a favourite, 1
     * right after an explicit removal, and 2 otherwise.
     */
    public int state = 2;
    public boolean autoScroll = true;
    public ChartLabels metricsSource;
    public int zoomLevel = 1;
    public ChartMetrics.ChartType chartType = ChartMetrics.ChartType.TYPE_CANDLE;
    public int scale;
    public boolean autoUpdate = true;
    /**
     * Set to Integer.MAX_VALUE whenever unlimited is true, by setBarLimit, reset and loadState.
     */
    public int barLimit = Integer.MAX_VALUE;
    /**
     * When true, setBarLimit ignores its argument; setUnlimited alone does not change barLimit.
     */
    public boolean unlimited;
    public PortfolioViewMode portfolioViewMode;
    public ProtectionsViewMode protectionsViewMode;
    public boolean portfolioVisible;
    public boolean priceVisible = true;
    public boolean volumeVisible = true;
    public SettingsHelper settingsHelper;


    /**
     * The source is stored unchecked and may be null. The SettingsHelper is created here, so
     * loadState, saveState and publishData always have one to use.
     */
    public ChartParams(ChartListener listener, ChartLabels source) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be null");
        }
        this.listener = listener;
        this.metricsSource = source;

        settingsHelper = new SettingsHelper(this, listener);
    }

    /**
     * Returns a new list of eight keys, with periods from MIN1 up to MONTH and the AUTO range on
     * each. loadState takes index 0, MIN1 with AUTO, as its default period and range.
     */
    public static List<ChartKey> buildIntervals(ChartLabels metricsSource) {
        List<ChartKey> result = new ArrayList<>();
        ChartRangeEnum range = ChartRangeEnum.AUTO;
        result.add(new ChartKey(ChartAggregationPeriodEnum.MIN1, range, metricsSource));
        result.add(new ChartKey(ChartAggregationPeriodEnum.MIN5, range, metricsSource));
        result.add(new ChartKey(ChartAggregationPeriodEnum.MIN15, range, metricsSource));
        result.add(new ChartKey(ChartAggregationPeriodEnum.MIN30, range, metricsSource));
        result.add(new ChartKey(ChartAggregationPeriodEnum.HOUR1, range, metricsSource));
        result.add(new ChartKey(ChartAggregationPeriodEnum.DAY, range, metricsSource));
        result.add(new ChartKey(ChartAggregationPeriodEnum.WEEK, range, metricsSource));
        result.add(new ChartKey(ChartAggregationPeriodEnum.MONTH, range, metricsSource));
        return result;
    }

    /**
     * Refreshes only on a real change. With scale 1, setScale(1) does nothing and setScale(2)
     * calls onRefreshRequested once.
     */
    public void setScale(int scale) {
        if (this.scale != scale) {
            this.scale = scale;
            refresh();
        }
    }

    /**
     * Publishes at once, so a newly attached requester gets data for the current settings. Passing
     * null still fires onChartParamsChanged but sends no request.
     */
    public void setDataConsumer(ChartRequester requester) {
        this.dataConsumer = requester;
        publishData();
    }

    /**
     * The key comes from the current period and range, so the favourite mark follows them.
     * Example: favorites holds the key and state is 2; setState(2) turns newState into 3, stores
     * it and fires onDataStateChanged. setState(3) appends without checking for an existing entry,
     * and remove drops one matching entry. Other values are stored with favorites untouched.
     */
    public void setState(int newState) {
        ChartKey key = createIndicator();
        // 3 marks the current key as favorite, 1 removes the mark, 2 keeps the stored mark
        if (newState == 3) {
            favorites.add(key);
        } else if (newState == 2) {
            if (favorites.contains(key)) {
                newState = 3;
            }
        } else if (newState == 1) {
            favorites.remove(key);
        }
        if (state != newState) {
            this.state = newState;
            listener.onDataStateChanged();
        }
    }

    /**
     * Neither refreshes nor notifies, and leaves barLimit as it is; the new value takes effect in
     * the next setBarLimit call.
     */
    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    @Override
    public boolean isUnlimited() {
        return unlimited;
    }

    /**
     * An equal instrument is ignored. Any other value, null included, empties the favourites and
     * runs reset.
     */
    public void setInstrument(InstrumentTO instrument) {
        if (instrument != null && instrument.equals(this.instrument)) {
            return;
        }
        this.instrument = instrument;
        favorites = new ArrayList<>();
        reset();
    }

    /**
     * While unlimited is true, any argument becomes Integer.MAX_VALUE. For example,
     * setBarLimit(100) then stores MAX_VALUE, and refreshes only if the old limit was not already
     * MAX_VALUE.
     */
    public void setBarLimit(int barLimit) {
        if (unlimited) {
            barLimit = Integer.MAX_VALUE;
        }
        if (this.barLimit != barLimit) {
            this.barLimit = barLimit;
            refresh();
        }
    }

    /**
     * Returns early only when both values match. A change to either one runs reset, which also
     * re-derives the favourite state for the new key.
     */
    public void setAggregationAndRange(ChartAggregationPeriodEnum aggregation, ChartRangeEnum range) {
        if (this.range.equals(range) && this.aggregationPeriod.equals(aggregation)) {
            return;
        }
        this.range = range;
        this.aggregationPeriod = aggregation;
        reset();
    }

    /**
     * Switching to NONE also clears portfolioVisible and fires onDisplayChanged before
     * onPortfolioViewModeChanged. Other modes leave portfolioVisible as it is.
     */
    public void setPortfolioViewMode(PortfolioViewMode portfolioViewMode) {
        if (this.portfolioViewMode != portfolioViewMode) {
            this.portfolioViewMode = portfolioViewMode;
            if (portfolioViewMode == PortfolioViewMode.NONE) {
                this.portfolioVisible = false;
                listener.onDisplayChanged();
            }
            listener.onPortfolioViewModeChanged(portfolioViewMode);


        }
    }

    public void setProtectionsViewMode(ProtectionsViewMode protectionsViewMode) {
        if (this.protectionsViewMode != protectionsViewMode) {
            this.protectionsViewMode = protectionsViewMode;
            listener.onProtectionsViewModeChanged(protectionsViewMode);
        }
    }

    /**
     * Through these two setters, volume is shown only together with price, so hiding price first
     * hides volume. Trace from both true: setPriceVisible(false) calls setVolumeVisible(false),
     * which sets volume to false and notifies; then price becomes false and notifies again, giving
     * two onOptionsChanged calls in all.
     */
    public void setPriceVisible(boolean priceVisible) {
        if (this.priceVisible != priceVisible) {
            if (!priceVisible) {
                setVolumeVisible(false);
            }
            this.priceVisible = priceVisible;
            listener.onOptionsChanged();
        }
    }

    /**
     * Showing volume first shows price. The mutual calls stop because each setter returns when its
     * field already holds the value.
     */
    public void setVolumeVisible(boolean volumeVisible) {
        if (this.volumeVisible != volumeVisible) {
            if (volumeVisible) {
                setPriceVisible(true);
            }
            this.volumeVisible = volumeVisible;
            listener.onOptionsChanged();
        }
    }

    @Override
    public boolean isPriceVisible() {
        return priceVisible;
    }

    @Override
    public int getScale() {
        return scale;
    }

    @Override
    public ChartMetrics.ChartType getChartType() {
        return chartType;
    }

    @Override
    public ProtectionsViewMode getProtectionsViewMode() {
        return protectionsViewMode;
    }

    @Override
    public boolean isVolumeVisible() {
        return volumeVisible;
    }

    @Override
    public int getBarLimit() {
        return barLimit;
    }

    @Override
    public boolean isPortfolioVisible() {
        return portfolioVisible;
    }

    @Override
    public PortfolioViewMode getPortfolioViewMode() {
        return portfolioViewMode;
    }

    /**
     * Only notifies onRefreshRequested; it sends no data request.
     */
    public final void refresh() {
        listener.onRefreshRequested();
    }

    /**
     * Builds a new key on each call from the current period, range and metricsSource, so favourite
     * lookups depend on ChartKey equality rather than identity.
     */
    public ChartKey createIndicator() {
        return new ChartKey(getAggregationPeriod(), getRange(), metricsSource);
    }

    public int getState() {
        return state;
    }

    /**
     * Unlike reset, leaves unlimited, autoUpdate and barLimit alone; it only re-derives the
     * favourite state and republishes.
     */
    @Override
    public void resetState() {
        setState(2);
        publishData();
    }

    public SettingsHelper getSettingsHelper() {
        return settingsHelper;
    }

    public StudyCollection getStudyCollection() {
        return new StudyCollection(settingsHelper);
    }

    public InstrumentTO getInstrument() {
        return instrument;
    }

    public ChartAggregationPeriodEnum getAggregationPeriod() {
        return aggregationPeriod;
    }

    public ChartRangeEnum getRange() {
        return range;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    /**
     * Fields are written directly rather than through setters, so no refresh fires.
     * onChartParamsChanged fires here and again inside publishData. setState runs before
     * publishData, so the favourite mark already matches the new key when data is requested.
     */
    public final void reset() {
        unlimited = true;
        autoUpdate = true;
        barLimit = Integer.MAX_VALUE;
        listener.onChartParamsChanged();
        setState(2);
        publishData();
    }

    /**
     * Always notifies the listener. A request goes out only when both an instrument and a
     * requester are set. Each call builds a fresh request whose filter wraps the SettingsHelper's
     * filter source together with a DefaultDataFilter.
     */
    public void publishData() {
        listener.onChartParamsChanged();
        if (instrument != null && dataConsumer != null) {
            dataConsumer.request(instrument,
                    range,
                    aggregationPeriod,
                    new RequestBuilder(DataFilters.wrap(settingsHelper.getFilterSource(), new DefaultDataFilter())).build());
        }
    }

    /**
     * Writes fields directly, so no listener callbacks fire and nothing is published here. Each
     * store getter receives its default as a string. An unknown enum name makes valueOf throw
     * IllegalArgumentException, and a non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public void loadState(PreferenceStore store) {
        String symbol = store.getSelectedInstrumentValue(null);
        // Without a stored symbol the current instrument stays; otherwise a new InstrumentTO is
        // built with just the symbol set.
        if (symbol != null) {
            InstrumentTO instrument = new InstrumentTO();
            instrument.setSymbol(symbol);
            this.instrument = instrument;
        }
        needsReload = Boolean.parseBoolean(store.getShowTips("false"));
        portfolioViewMode = PortfolioViewMode.valueOf(store.getPortfolioMode(PortfolioViewMode.NONE.name()));
        protectionsViewMode = ProtectionsViewMode.valueOf(store.getProtectionsMode(ProtectionsViewMode.HIDE_PROTECTIONS.name()));
        portfolioVisible = Boolean.parseBoolean(store.getCompact("false"));
        priceVisible = Boolean.parseBoolean(store.getShowIndicators("true"));
        volumeVisible = Boolean.parseBoolean(store.getShowLegend("true"));
        autoScroll = Boolean.parseBoolean(store.getAutopositionMode("true"));

        // The first interval supplies the default range and period.
        ChartKey defaultKey = buildIntervals(metricsSource).get(0);

        range = ChartRangeEnum.ofName(store.getRange(defaultKey.getRange().getName()));
        aggregationPeriod = ChartAggregationPeriodEnum.ofName(store.getPeriod(defaultKey.getPeriod().getName()));
        this.settingsHelper.loadState(store);
        this.chartType = ChartMetrics.ChartType.valueOf(store.getTypeValue(String.valueOf(ChartMetrics.ChartType.TYPE_CANDLE)));
        // scale is stored as the candle width; saveState writes it back with setCandleWidth.
        this.scale = Integer.parseInt(store.getCandleWidthValue("1"));
        this.unlimited = Boolean.parseBoolean(store.getAutoscaleMode("true"));
        // A stored limit is read only when unlimited is false, which keeps the same rule that
        // setBarLimit enforces.
        if (unlimited) {
            barLimit = Integer.MAX_VALUE;
        } else {
            barLimit = Integer.parseInt(store.getLastVisibleCandleValue(String.valueOf(Integer.MAX_VALUE)));
        }
        this.autoUpdate = Boolean.parseBoolean(store.getFitVertical("true"));
        // The saved state is taken as is, without checking it against favorites.
        this.state = Integer.parseInt(store.getDataState(String.valueOf(2)));
    }

    /**
     * Mirrors the keys loadState reads. Expects instrument and both view modes to be non-null,
     * since it calls getSymbol and name on them. barLimit is written even when unlimited is true,
     * but loadState ignores it in that case.
     */
    public void saveState(PreferenceStore store) {
        store.setSelectedInstrument(instrument.getSymbol());
        store.setShowTips(String.valueOf(needsReload));
        store.setRange(getRange().getName());
        store.setPeriod(getAggregationPeriod().getName());
        store.setType(String.valueOf(chartType));
        store.setCandleWidth(String.valueOf(scale));
        store.setPortfolioMode(portfolioViewMode.name());
        store.setProtectionsMode(protectionsViewMode.name());
        store.setCompact(String.valueOf(portfolioVisible));
        store.setShowIndicators(String.valueOf(priceVisible));
        store.setShowLegend(String.valueOf(volumeVisible));
        store.setAutopositionMode(String.valueOf(autoScroll));
        store.setLastVisibleCandle(String.valueOf(barLimit));
        store.setAutoscaleMode(String.valueOf(unlimited));
        store.setFitVertical(String.valueOf(autoUpdate));
        store.setDataState(String.valueOf(state));
        this.settingsHelper.saveState(store);
    }

    /**
     * Changes only the field; no listener is notified.
     */
    public void setAutoUpdate(boolean autoUpdate) {
        if (this.autoUpdate != autoUpdate) {
            this.autoUpdate = autoUpdate;
        }
    }

    /**
     * Fires onChartProfileChanged only when the type actually changes.
     */
    public void setChartType(ChartMetrics.ChartType chartType) {
        if (this.chartType != chartType) {
            this.chartType = chartType;
            listener.onChartProfileChanged();
        }
    }

    /**
     * Stored with name() and read back with valueOf, so renaming a constant makes previously saved
     * values fail to load.
     */
    public enum PortfolioViewMode {
        ORDERS,
        POSITIONS,
        NONE,
        ORDER_AND_POSITIONS,
    }

    /**
     * Stored and restored by name, like PortfolioViewMode; HIDE_PROTECTIONS is the default that
     * loadState uses.
     */
    public enum ProtectionsViewMode {
        SHOW_PROTECTIONS,
        HIDE_PROTECTIONS,
    }
}
