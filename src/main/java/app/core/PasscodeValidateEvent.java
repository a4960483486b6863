/*
 * Analytics event for passcode-creation validation, with no parameters, shared through INSTANCE.
 */
package app.core;

public final class PasscodeValidateEvent extends AnalyticsEvent {
    public static final PasscodeValidateEvent INSTANCE = new PasscodeValidateEvent();

    public PasscodeValidateEvent() {
        super("passcode_create_validate");
    }
}
