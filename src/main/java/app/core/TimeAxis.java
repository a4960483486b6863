package app.core;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The time axis of a chart: item timestamps (ms) and the labels placed under every few items.
 * Day and month names are shared by all charts.
 */
public class TimeAxis {
    public static String[] dayNames = new String[7];
    public static String[] monthNames = new String[12];

    public final long[] timestamps;

    public TimeAxis(long[] timestamps) {
        this.timestamps = timestamps;
    }

    public static TimeAxis create(long[] timestamps) {
        return new TimeAxis(timestamps);
    }

    /** Names in the order the week is shown, the first day first. */
    public static void setDayNames(String[] names) {
        dayNames = names;
    }

    public static void setMonthNames(String[] names) {
        monthNames = names;
    }

    /**
     * Labels for items from..to (clamped to the data), one every so many items that labels stay
     * minLabelWidth apart. Periods of a day and more show the date, shorter ones the time, and the
     * date where a new day starts.
     */
    public List<Tick> computeTicks(int from, int to, int periodSeconds, int itemWidth, int minLabelWidth) {
        List<Tick> ticks = new ArrayList<>();
        if (itemWidth <= 0) {
            return ticks;
        }
        int every = Math.max(1, (minLabelWidth + itemWidth - 1) / itemWidth);
        int start = Math.max(0, from) / every * every;
        Calendar calendar = Calendar.getInstance();
        int lastDay = -1;
        for (int i = start; i < Math.min(to, timestamps.length); i += every) {
            calendar.setTimeInMillis(timestamps[i]);
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            String text;
            if (periodSeconds >= 86400 || (lastDay != -1 && day != lastDay)) {
                text = calendar.get(Calendar.DAY_OF_MONTH) + " " + monthNames[calendar.get(Calendar.MONTH)];
            } else {
                text = String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            }
            lastDay = day;
            ticks.add(new Tick(i * itemWidth + itemWidth / 2, text));
        }
        return ticks;
    }

    /** A vertical grid line at every label from top to bottom. */
    public static void drawGrid(List<Tick> ticks, ChartCanvas canvas, int color, int top, int bottom) {
        canvas.setColor(color);
        for (Tick tick : ticks) {
            canvas.drawDashedLine(tick.x, top, tick.x, bottom);
        }
    }

    /** Each label centred under its item. */
    public static void drawLabels(List<Tick> ticks, ChartCanvas canvas, int color) {
        canvas.setColor(color);
        for (Tick tick : ticks) {
            canvas.drawText(tick.x - canvas.measureTextWidth(tick.text) / 2, 0, tick.text);
        }
    }

    public static class Tick {
        public final int x;
        public final String text;

        public Tick(int x, String text) {
            this.x = x;
            this.text = text;
        }
    }
}
