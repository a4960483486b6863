/*
 * Analytics event for closing the position details screen, tagged with source soft_button, shared
 * as INSTANCE.
 */
package app.core;

public final class PositionCloseEvent extends AnalyticsEvent {
    public static final PositionCloseEvent INSTANCE = new PositionCloseEvent();

    public PositionCloseEvent() {
        super("position_details_screen_close", PairFactory.of("source", "soft_button"));
    }
}
