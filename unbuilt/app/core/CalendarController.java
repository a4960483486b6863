/*
 * Declares how a calendar is queried and driven: its view state and display settings, selected
 * dates, date changes, per-date enablement checks and listener registration.
 */
package app.core;

import java.util.Calendar;

/** Calendar controller interface. */
public interface CalendarController {
    CalendarLayout.ViewState getViewState();
    CalendarDecorator getDecorator();
    int getDisplayMode();
    int getFirstDayOfWeek();
    int getYear();
    Calendar[] getSelectedDates();
    void setDisplayMode(int mode);
    void setDate(int year, int month, int day);
    void addListener(CalendarEvents.Listener listener);
    void clearSelection();
    boolean isDateEnabled(int year, int month, int day);
}
