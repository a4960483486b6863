/*
 * Builds time-axis labels for chart candles given as millisecond timestamps, oldest first, then
 * picks the labels that fit on screen and draws them. computeLabels compares each pair of
 * neighbouring timestamps, finds the coarsest calendar boundary between them and stores a
 * TimeLabel with its text, period, field and fractional position. selectLabels filters those
 * stored labels by period, resolves overlaps from right to left and sets x on the label objects it
 * keeps. drawMarkers and drawLabels then render that list. The static tables share one index,
 * running from minute to year.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class ChartTimeScale {
    public static final int[] calendarFields;
    /**
     * Seconds per level, from minute to year. Every label period is one of these values multiplied
     * by a step.
     */
    public static final int[] levelPeriods;
    public static final int minutePeriod;
    public static final int hourPeriod;
    public static final int dayPeriod;
    public static final int monthPeriod;
    public static final int yearPeriod;
    /**
     * Allowed step multiples per level, indexed like levelPeriods and calendarFields. They are
     * tried largest first, so an hour boundary is labelled at 12 before 6, 3 or 1.
     */
    public static final Vector stepSets;
    /**
     * formatLabel indexes this array by DAY_OF_WEEK - 1, so any replacement needs 7 entries
     * starting at Sunday.
     */
    public static String[] dayNames;
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so any replacement needs 12 entries starting
     * at January.
     */
    public static String[] monthNames;

    static {
        minutePeriod = ChartAggregationPeriodEnum.MIN1.getSeconds();
        hourPeriod = ChartAggregationPeriodEnum.HOUR1.getSeconds();
        dayPeriod = ChartAggregationPeriodEnum.DAY.getSeconds();
        monthPeriod = ChartAggregationPeriodEnum.MONTH.getSeconds();
        yearPeriod = ChartAggregationPeriodEnum.YEAR.getSeconds();
        levelPeriods = new int[]{minutePeriod, hourPeriod, dayPeriod, monthPeriod, yearPeriod};
        calendarFields = new int[]{Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};
        stepSets = new Vector(5);
        stepSets.addElement(new int[]{1, 5, 10, 15, 30});
        stepSets.addElement(new int[]{1, 3, 6, 12});
        stepSets.addElement(new int[]{1, 5, 10, 15});
        stepSets.addElement(new int[]{1, 3, 6});
        stepSets.addElement(new int[]{1, 5});

        dayNames = new String[]{"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
        monthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    }

    /**
     * Pads a one-character value with a leading zero, so "7" becomes "07". A longer value keeps
     * only its first two characters.
     */
    public static String padToTwo(String value) {
        if (value.length() >= 2) {
            return value.substring(0, 2);
        } else {
            return "0" + value;
        }
    }

    public static int getHour(Calendar calendar) {

        return calendar.get(Calendar.HOUR_OF_DAY);

    }

    /**
     * The hour is not padded but the minute is, so 9 hours and 5 minutes gives "9:05".
     */
    public static String formatTime(Calendar calendar) {
        return getHour(calendar) + ":" + padToTwo(String.valueOf(calendar.get(Calendar.MINUTE)));
    }

    /**
     * Zeroes every field finer than field, floors field itself to a multiple of step and returns
     * the resulting time, leaving calendar set to it. For example, HOUR_OF_DAY with step 6 turns
     * 14:37:20 into 12:00:00.
     */
    public static long truncateTime(Calendar calendar, int field, int step, long millis) {
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        if (field != Calendar.MINUTE) {
            calendar.set(Calendar.MINUTE, 0);
            if (field != Calendar.HOUR_OF_DAY) {
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                if (field != Calendar.DAY_OF_MONTH) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    if (field != Calendar.MONTH) {
                        // Month is zero-based, so flooring works directly: index 7 with step 3
                        // becomes 6.
                        calendar.set(Calendar.MONTH, 0);
                        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) / step * step);
                    } else {
                        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) / step * step);
                    }
                } else {
                    // Days start at 1, so flooring can give 0 (day 3 with step 5). That case is
                    // clamped to day 1, while day 12 gives 10.
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    dayOfMonth = dayOfMonth / step * step;
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth != 0 ? dayOfMonth : 1);
                }
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) / step * step);
            }
        } else {
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / step * step);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * levelPeriod is the label's level seconds times its step. Below a day it gives the time of
     * day, below a month the weekday plus day of month, below a year the month name, and otherwise
     * the year number.
     */
    public static String formatLabel(Calendar calendar, int levelPeriod) {
        if (levelPeriod < dayPeriod) {
            return formatTime(calendar);
        } else if (levelPeriod < monthPeriod) {
            int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
            String result = dayNames[day_of_week - 1] +" ";
            return result + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        } else if (levelPeriod < yearPeriod) {
            int month = calendar.get(Calendar.MONTH);
            return monthNames[month];
        } else {
            return String.valueOf(calendar.get(Calendar.YEAR));
        }
    }

    public static ChartTimeScale fromTimestamps(long[] data) {
        ChartTimeScale chartTimeScale = new ChartTimeScale();
        chartTimeScale.labels = computeLabels(data);
        return chartTimeScale;
    }

    /**
     * One slot per timestamp, null where no boundary was found. selectLabels sets x on these same
     * objects.
     */
    public TimeLabel[] labels;

    public static TimeLabel[] computeLabels(long[] data) {
        int dataSize = data.length;
        TimeLabel[] labels = new TimeLabel[dataSize];
        int field, level, numsteps;
        int start, end;
        int[] steps;
        double pos;
        Calendar label;
        Calendar low = CalendarProvider.create();
        Calendar high = CalendarProvider.create();
        Calendar truncated_m = CalendarProvider.create();
        // With no data, the zero-length array is returned unchanged.
        if (dataSize != 0) {
            int[] calendarFields = ChartTimeScale.calendarFields;
            int[] levels = ChartTimeScale.levelPeriods;
            Vector steps_set = ChartTimeScale.stepSets;
            int dataRange = dataSize - 1;
            int dataIndex = dataSize - 1;
            // Walks the pairs from newest to oldest and stores the label for pair (i-1, i) at i-1.
            // The last slot is never filled here, and the label to the right is already known when
            // each pair is handled.
            do {
                label = null;
                if (dataIndex <= 0) {
                    break;
                }
                int dataIndex_m = dataIndex - 1;
                long t_l = data[dataIndex_m];
                low.setTimeInMillis(t_l);
                long t_h = data[dataIndex];
                high.setTimeInMillis(t_h);
                // Fields are tried from YEAR down to MINUTE, so a wrap such as minute 58 to minute
                // 2 is caught by the hour that increased. The loop stops once this slot holds a
                // label.
                int fieldIndex = calendarFields.length - 1;
                while ((labels[dataIndex_m] == null) && (fieldIndex >= 0)) {
                    field = calendarFields[fieldIndex];
                    end = high.get(field);
                    start = low.get(field);
                    // A field that did not increase is passed over. If no field increased, for
                    // example when both times fall in the same minute, the slot stays null.
                    if (start < end) {
                        steps = (int[])steps_set.elementAt(fieldIndex);
                        if (dataIndex < dataRange) {
                            TimeLabel prev = labels[dataIndex];
                            // Calendar's constants grow from YEAR (1) to MINUTE (12), so this
                            // holds when the label on the right uses a finer field. In that case
                            // only step 1 is allowed.
                            if ((prev != null && prev.getField() > field)) {
                                steps = new int[]{1};
                            }
                        }
                        numsteps = steps.length;
                        // The largest step whose multiple is crossed wins, and step 1 always
                        // matches once start < end.
                        for (int c = numsteps - 1; c >=0 ; c--) {
                            int step = steps[c];
                            if (start/step < end/step) {
                                level = levels[fieldIndex];
                                label = truncated_m;
                                // pos is how far the boundary lies back from the later time toward
                                // the earlier one. For 10:58 and 11:02 at a one-hour step, the
                                // boundary 11:00 gives (-2 min)/(-4 min) = 0.5 and the text
                                // "11:00".
                                pos = (truncateTime(label, field, step, t_h) - t_h) / (double)(t_l - t_h);
                                labels[dataIndex_m] = new TimeLabel(formatLabel(label, level * step), level * step, pos, field);
                                break;
                            }
                        }

                    }
                    fieldIndex--;
                }
                dataIndex--;

            } while(true);
            TimeLabel label0 = labels[0];
            // With a single timestamp, or with no label on the first pair, the raw array is
            // returned.
            if (dataSize!=1 && label0!=null) {
                TimeLabel[] result = new TimeLabel[dataSize];
                truncated_m.setTimeInMillis(data[0]);
                level = label0.getPeriod();
                field = label0.getField();
                int i2 = 1;
                // Slot 0 gets a label for the first timestamp itself at position 0, using the
                // first pair's period and field and the untruncated time.
                result[0] = new TimeLabel(formatLabel(truncated_m, level), level, 0.0d, field);
                for (int index = 0; index < dataSize; index++) {
                    TimeLabel l = labels[index];
                    if (l!= null && i2<dataSize) {
                        result[i2] = l;
                        i2++;
                    }
                }
                return result;

            }
        }
        return labels;
    }

    /**
     * position and rightBound are visible candle indices, and the sizes are in pixels. The list
     * comes back in right-to-left order.
     */
    public List selectLabels(int position, int rightBound, int paneWidth, int dataCandleSizePx, int labelWidth) {
        List result = new ArrayList(20);
        // A label is kept only when twice its period reaches this value. A pane of 1000, labels of
        // 60 and candles of 10 give 6000, so a period of 3000 passes and 2999 does not.
        int maxLabelLevel = (int)((float)paneWidth * labelWidth / dataCandleSizePx);
        if (rightBound >= labels.length) {
            rightBound = labels.length - 1;
        }
        int leftBound;
        if (position < 0) {
            leftBound = 0;
        } else {
            leftBound = position;
        }
        TimeLabel last = null;
        int lastRightSide = 0;
        for (int i = rightBound; i>=leftBound;i--) {
            TimeLabel label = this.labels[i];
            if (label!=null && label.getPeriod()*2 >= maxLabelLevel) {
                // The centre of candle i, shifted left by pos candle widths. Candle 10, i 5 and
                // pos 0.5 give 50 + 5 - 5 = 50.
                int labelRightSide = i*dataCandleSizePx+dataCandleSizePx/2 - (int)(label.getPosition()*dataCandleSizePx);
                if (last != null) {
                    // When there is no overlap with the pending label on the right, that label is
                    // committed and this one becomes pending.
                    if (labelRightSide+labelWidth <= lastRightSide) {
                        last.setX(lastRightSide);
                        result.add(last);
                    } else if (label.getField() == last.getField() && result.size() > 0
                            && ((TimeLabel) result.get(result.size() - 1)).getPeriod() < last.getPeriod()
                            || label.getPeriod() <= last.getPeriod()) {
                        // intersects with the last label and does not replace it
                        continue;
                    }
                }
                last = label;
                lastRightSide = labelRightSide;
            }
        }
        // The leftmost pending label has nothing left to collide with, so it is committed.
        if (last != null) {
            last.setX(lastRightSide);
            result.add(last);
        }
        return result;
    }

    public static void setDayNames(String[] dayNames) {
        ChartTimeScale.dayNames = dayNames;
    }

    public static void setMonthNames(String[] monthNames) {
        ChartTimeScale.monthNames = monthNames;
    }

    /**
     * Draws one vertical line per label at its x, so selectLabels must have run first.
     */
    public static void drawMarkers(List labels, ChartCanvas canvas, int color, int uedgeHeight, int bedgeHeight) {
        canvas.setColor(color);
        for (TimeLabel l : (List<TimeLabel>) labels) {
            int x = l.getX();
            canvas.drawLine(x, uedgeHeight, x, bedgeHeight);
        }
    }

    /**
     * Centres each text on its label's x at y 0, using the canvas's string width.
     */
    public static void drawLabels(List labels, ChartCanvas canvas, int color) {
        canvas.setColor(color);
        for (TimeLabel l : (List<TimeLabel>) labels) {
            String t = l.getText();
            int x = l.getX() - canvas.stringWidth(t)/2;
            canvas.drawString(x, 0, t);
        }
    }
}
