/*
 * Shared analytics event named passcode_create_finish, with one result parameter set to success.
 */
package app.core;

public final class PasscodeCreateFinishEvent extends AnalyticsEvent {
    public static final PasscodeCreateFinishEvent INSTANCE = new PasscodeCreateFinishEvent();

    public PasscodeCreateFinishEvent() {
        super(
                "passcode_create_finish",
                PairFactory.of("result", "success")
        );
    }
}
