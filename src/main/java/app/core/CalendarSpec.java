/*
 * Holds an optional instant and an optional time zone, and builds a Calendar from them. A null
 * zone falls back to the platform default zone, and a null instant leaves the calendar at the
 * current time.
 */
package app.core;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarSpec {
    public static final CalendarSpec DEFAULT = new CalendarSpec(null, null);

    public final Long timeInMillis;
    public final TimeZone timeZone;

    public CalendarSpec(Long timeInMillis, TimeZone timeZone) {
        this.timeInMillis = timeInMillis;
        this.timeZone = timeZone;
    }

    public static CalendarSpec getDefault() {
        return DEFAULT;
    }

    public Calendar createCalendar() {
        return createCalendar(timeZone);
    }

    /**
     * A zone passed here overrides the stored one. Passing null uses the platform default zone,
     * not the stored zone.
     */
    public Calendar createCalendar(TimeZone timeZone) {
        Calendar calendar;
        if (timeZone == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(timeZone);
        }

        Long millis = timeInMillis;
        if (millis != null) {
            calendar.setTimeInMillis(millis);
        }

        return calendar;
    }
}
