/*
 * Identifies a chart by aggregation period and range, and turns periods and ranges into display
 * text from a ChartLabels set. The instance formatters delegate to static builders, which pick a
 * label for each known enum constant and otherwise fall back to the enum's own name. equals and
 * hashCode use only period and range, so two keys that differ only in labels are equal and hash
 * alike. toString joins the range label and the short period label with a colon.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;

public class ChartKey {

    public ChartAggregationPeriodEnum period;
    public ChartRangeEnum range;

    /**
     * Used only for formatting; it takes no part in equality.
     */
    public ChartLabels labels;

    public ChartKey(ChartAggregationPeriodEnum period, ChartRangeEnum range,
                    ChartLabels labels) {
        this.period = period;
        this.range = range;
        this.labels = labels;
    }

    public ChartAggregationPeriodEnum getPeriod() {
        return period;
    }

    public ChartRangeEnum getRange() {
        return range;
    }

    /**
     * Like the other two formatters, this formats the passed value rather than this key's own
     * field, using this key's labels.
     */
    public String formatPeriod(ChartAggregationPeriodEnum period) {
        return buildPeriodLabel(period, labels);
    }

    public String formatPeriodShort(ChartAggregationPeriodEnum period) {
        return buildPeriodShortLabel(period, labels);
    }

    public String formatRange(ChartRangeEnum range) {
        return buildRangeLabel(range, labels);
    }

    @Override
    public String toString() {
        // Example: a range with count 14 and unit 2 and a MIN5 period give "2" + weekSuffix + ":"
        // + minute5ShortLabel.
        return formatRange(range) + ":" + formatPeriodShort(period);
    }

    /**
     * Checks the constants one by one, and any other constant gets period.getName(). A null period
     * matches none of them and throws NullPointerException at getName.
     */
    public static String buildPeriodLabel(ChartAggregationPeriodEnum period, ChartLabels labels) {
        if (ChartAggregationPeriodEnum.MIN1.equals(period)) {
            return labels.minute1Label();
        }
        if (ChartAggregationPeriodEnum.MIN5.equals(period)) {
            return labels.minute5Label();
        }
        if (ChartAggregationPeriodEnum.MIN10.equals(period)) {
            return labels.minute10Label();
        }
        if (ChartAggregationPeriodEnum.MIN15.equals(period)) {
            return labels.minute15Label();
        }
        if (ChartAggregationPeriodEnum.MIN30.equals(period)) {
            return labels.minute30Label();
        }
        if (ChartAggregationPeriodEnum.DAY.equals(period)) {
            return labels.dayLabel();
        }
        if (ChartAggregationPeriodEnum.WEEK.equals(period)) {
            return labels.weekLabel();
        }
        if (ChartAggregationPeriodEnum.MONTH.equals(period)) {
            return labels.monthLabel();
        }
        if (ChartAggregationPeriodEnum.HOUR1.equals(period)) {
            return labels.hour1Label();
        }
        if (ChartAggregationPeriodEnum.HOUR2.equals(period)) {
            return labels.hour2Label();
        }
        if (ChartAggregationPeriodEnum.HOUR4.equals(period)) {
            return labels.hour4Label();
        }
        if (ChartAggregationPeriodEnum.HOUR6.equals(period)) {
            return labels.hour6Label();
        }
        if (ChartAggregationPeriodEnum.HOUR8.equals(period)) {
            return labels.hour8Label();
        }
        return period.getName();
    }

    /**
     * Uses the same mapping as buildPeriodLabel but returns the short label of each period. A
     * constant missing from either list shows its raw name.
     */
    public static String buildPeriodShortLabel(ChartAggregationPeriodEnum period, ChartLabels labels) {
        if (ChartAggregationPeriodEnum.MIN1.equals(period)) {
            return labels.minute1ShortLabel();
        }
        if (ChartAggregationPeriodEnum.MIN5.equals(period)) {
            return labels.minute5ShortLabel();
        }
        if (ChartAggregationPeriodEnum.MIN10.equals(period)) {
            return labels.minute10ShortLabel();
        }
        if (ChartAggregationPeriodEnum.MIN15.equals(period)) {
            return labels.minute15ShortLabel();
        }
        if (ChartAggregationPeriodEnum.MIN30.equals(period)) {
            return labels.minute30ShortLabel();
        }
        if (ChartAggregationPeriodEnum.DAY.equals(period)) {
            return labels.dayShortLabel();
        }
        if (ChartAggregationPeriodEnum.WEEK.equals(period)) {
            return labels.weekShortLabel();
        }
        if (ChartAggregationPeriodEnum.MONTH.equals(period)) {
            return labels.monthShortLabel();
        }
        if (ChartAggregationPeriodEnum.HOUR1.equals(period)) {
            return labels.hour1ShortLabel();
        }
        if (ChartAggregationPeriodEnum.HOUR2.equals(period)) {
            return labels.hour2ShortLabel();
        }
        if (ChartAggregationPeriodEnum.HOUR4.equals(period)) {
            return labels.hour4ShortLabel();
        }
        if (ChartAggregationPeriodEnum.HOUR6.equals(period)) {
            return labels.hour6ShortLabel();
        }
        if (ChartAggregationPeriodEnum.HOUR8.equals(period)) {
            return labels.hour8ShortLabel();
        }
        return period.getName();
    }

    /**
     * Appends a suffix chosen by the unit code to the count: 1 takes the hour suffix, 2 days or
     * weeks, 3 the month suffix, 5 the year suffix. For example, count 3 with unit 3 gives "3" +
     * monthSuffix.
     */
    public static String buildRangeLabel(ChartRangeEnum range, ChartLabels labels) {
        int count = range.getCount();
        String unitStr = null;
        int unit = range.getUnit();
        switch (unit) {
            case 1:
                unitStr = labels.hourSuffix();
                break;
            case 2:
                // whole weeks are shown in weeks, anything else in days
                if (count % 7 == 0) {
                    // Example: count 14 gives "2" + weekSuffix, while count 10 falls through to
                    // "10d".
                    return count / 7 + labels.weekSuffix();
                }
                // The day suffix is a literal, not a value from labels.
                unitStr = "d";
                break;
            case 3:
                unitStr = labels.monthSuffix();
                break;
            case 5:
                unitStr = labels.yearSuffix();
                break;
            // Any other unit code leaves unitStr null unless the range is TODAY or YTD.
            default:
                if (range.equals(ChartRangeEnum.TODAY)) {
                    return labels.todayLabel();
                }
                if (range.equals(ChartRangeEnum.YTD)) {
                    return labels.ytdLabel();
                }
                break;
        }
        // Reached for unmatched default cases, or when a labels suffix method returned null; the
        // enum's name is used instead.
        if (unitStr == null) {
            return range.getName();
        }
        return count + unitStr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChartKey))
            return false;

        ChartKey key = (ChartKey) o;

        // labels is left out of the comparison, which matches hashCode.
        if (!range.equals(key.range))
            return false;
        if (!period.equals(key.period))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = period.hashCode();
        // Combines the same two fields that equals compares, using the usual multiplier of 31.
        return 31 * result + range.hashCode();
    }
}
