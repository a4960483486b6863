/*
 * An analytics event with the fixed name passcode_change_current, and INSTANCE holds a ready-made
 * copy of it.
 */
package app.core;

public final class PasscodeChangeCurrentEvent extends AnalyticsEvent {
    public static final PasscodeChangeCurrentEvent INSTANCE = new PasscodeChangeCurrentEvent();

    public PasscodeChangeCurrentEvent() {
        super("passcode_change_current");
    }
}
