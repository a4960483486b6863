/*
 * Analytics event that carries only its fixed event name; INSTANCE is a shared ready-made copy.
 */
package app.core;

public final class PasscodeCreateConfirmationOk extends AnalyticsEvent {

    public static final PasscodeCreateConfirmationOk INSTANCE = new PasscodeCreateConfirmationOk();

    public PasscodeCreateConfirmationOk() {
        super("passcode_create_confirmation_ok");
    }
}
