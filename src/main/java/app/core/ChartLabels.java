/*
 * Declares every chart text as a plain getter, so an implementation can produce it on each call.
 * Thirteen periods each get a long and a short label, followed by four range-unit suffixes and the
 * today and ytd range labels.
 */
package app.core;

/**
 * The texts of chart periods (long and short) and of chart range units, as ChartKey labels them.
 */
public interface ChartLabels {

    String minute1Label();

    String minute1ShortLabel();

    String minute5Label();

    String minute5ShortLabel();

    String minute10Label();

    String minute10ShortLabel();

    String minute15Label();

    String minute15ShortLabel();

    String minute30Label();

    String minute30ShortLabel();

    String dayLabel();

    String dayShortLabel();

    String weekLabel();

    String weekShortLabel();

    String monthLabel();

    String monthShortLabel();

    String hour1Label();

    String hour1ShortLabel();

    String hour2Label();

    String hour2ShortLabel();

    String hour4Label();

    String hour4ShortLabel();

    String hour6Label();

    String hour6ShortLabel();

    String hour8Label();

    String hour8ShortLabel();

    /**
     * Range suffixes exist only for hours, weeks, months and years; no minute or day suffix is
     * declared.
     */
    String hourSuffix();

    String weekSuffix();

    String monthSuffix();

    String yearSuffix();

    String todayLabel();

    String ytdLabel();
}
