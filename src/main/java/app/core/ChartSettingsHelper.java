/*
 * Implements ChartLabels by reading each text from the host's resources, keyed by a string id.
 * Every getter goes through text(), so a label is looked up again on each call and nothing is
 * cached. The period labels use the chart_period_ resources, with short forms under
 * chart_period_short_. The range suffixes and the today and ytd labels use the chart_range_
 * resources.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.R;

/**
 * Chart period and range texts read from the app's resources.
 */
public class ChartSettingsHelper implements ChartLabels {
    /**
     * Supplies the Resources for each lookup; text() needs a non-null host, or it throws.
     */
    public final DataHost host;

    public ChartSettingsHelper(DataHost host) {
        this.host = host;
    }

    /**
     * Reads the host's current Resources on every call. A configuration change is therefore picked
     * up by the next label request without rebuilding this helper.
     */
    private String text(int id) {
        return host.getResources().getString(id);
    }

    /**
     * Each long label has a short counterpart with the same suffix under chart_period_short_;
     * minute1 pairs chart_period_minute_1 with chart_period_short_minute_1.
     */
    @Override
    public String minute1Label() {
        return text(R.string.chart_period_minute_1);
    }

    @Override
    public String minute1ShortLabel() {
        return text(R.string.chart_period_short_minute_1);
    }

    @Override
    public String minute5Label() {
        return text(R.string.chart_period_minute_5);
    }

    @Override
    public String minute5ShortLabel() {
        return text(R.string.chart_period_short_minute_5);
    }

    @Override
    public String minute10Label() {
        return text(R.string.chart_period_minute_10);
    }

    @Override
    public String minute10ShortLabel() {
        return text(R.string.chart_period_short_minute_10);
    }

    @Override
    public String minute15Label() {
        return text(R.string.chart_period_minute_15);
    }

    @Override
    public String minute15ShortLabel() {
        return text(R.string.chart_period_short_minute_15);
    }

    @Override
    public String minute30Label() {
        return text(R.string.chart_period_minute_30);
    }

    @Override
    public String minute30ShortLabel() {
        return text(R.string.chart_period_short_minute_30);
    }

    /**
     * Day, week and month read the _1 entries, the only ones these getters use for those units.
     */
    @Override
    public String dayLabel() {
        return text(R.string.chart_period_day_1);
    }

    @Override
    public String dayShortLabel() {
        return text(R.string.chart_period_short_day_1);
    }

    @Override
    public String weekLabel() {
        return text(R.string.chart_period_week_1);
    }

    @Override
    public String weekShortLabel() {
        return text(R.string.chart_period_short_week_1);
    }

    @Override
    public String monthLabel() {
        return text(R.string.chart_period_month_1);
    }

    @Override
    public String monthShortLabel() {
        return text(R.string.chart_period_short_month_1);
    }

    /**
     * The hour labels cover 1, 2, 4, 6 and 8 hours, matching the hour values that ChartLabels
     * declares.
     */
    @Override
    public String hour1Label() {
        return text(R.string.chart_period_hour_1);
    }

    @Override
    public String hour1ShortLabel() {
        return text(R.string.chart_period_short_hour_1);
    }

    @Override
    public String hour2Label() {
        return text(R.string.chart_period_hour_2);
    }

    @Override
    public String hour2ShortLabel() {
        return text(R.string.chart_period_short_hour_2);
    }

    @Override
    public String hour4Label() {
        return text(R.string.chart_period_hour_4);
    }

    @Override
    public String hour4ShortLabel() {
        return text(R.string.chart_period_short_hour_4);
    }

    @Override
    public String hour6Label() {
        return text(R.string.chart_period_hour_6);
    }

    @Override
    public String hour6ShortLabel() {
        return text(R.string.chart_period_short_hour_6);
    }

    @Override
    public String hour8Label() {
        return text(R.string.chart_period_hour_8);
    }

    @Override
    public String hour8ShortLabel() {
        return text(R.string.chart_period_short_hour_8);
    }

    /**
     * The four suffixes read chart_range_*_suffix strings for hours, weeks, months and years.
     */
    @Override
    public String hourSuffix() {
        return text(R.string.chart_range_hour_suffix);
    }

    @Override
    public String weekSuffix() {
        return text(R.string.chart_range_week_suffix);
    }

    @Override
    public String monthSuffix() {
        return text(R.string.chart_range_month_suffix);
    }

    @Override
    public String yearSuffix() {
        return text(R.string.chart_range_year_suffix);
    }

    /**
     * The today and ytd labels read chart_range_today and chart_range_ytd.
     */
    @Override
    public String todayLabel() {
        return text(R.string.chart_range_today);
    }

    @Override
    public String ytdLabel() {
        return text(R.string.chart_range_ytd);
    }
}
