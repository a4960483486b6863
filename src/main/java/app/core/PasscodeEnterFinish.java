/*
 * Analytics event for a finished passcode entry, always sent with the pair result=success.
 */
package app.core;

public final class PasscodeEnterFinish extends AnalyticsEvent {
    public static final PasscodeEnterFinish INSTANCE = new PasscodeEnterFinish();

    public PasscodeEnterFinish() {
        super("passcode_enter_finish", PairFactory.of("result", "success"));
    }
}
