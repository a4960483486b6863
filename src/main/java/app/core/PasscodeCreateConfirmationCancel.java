/*
 * Analytics event that always carries the fixed name passcode_create_confirmation_cancel; INSTANCE
 * provides a shared ready-made copy.
 */
package app.core;

public final class PasscodeCreateConfirmationCancel extends AnalyticsEvent {
    public static final PasscodeCreateConfirmationCancel INSTANCE = new PasscodeCreateConfirmationCancel();

    public PasscodeCreateConfirmationCancel() {
        super("passcode_create_confirmation_cancel");
    }
}
