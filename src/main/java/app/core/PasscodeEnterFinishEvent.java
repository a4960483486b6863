/*
 * Defines the analytics event passcode_enter_finish with the parameter result set to cancel;
 * INSTANCE is a shared, ready-built copy.
 */
package app.core;

/**
 * <b>Событие завершения ввода пасскода</b>
 * result: cancel
 */
public final class PasscodeEnterFinishEvent extends AnalyticsEvent {

    public static final PasscodeEnterFinishEvent INSTANCE = new PasscodeEnterFinishEvent();

    public PasscodeEnterFinishEvent() {
        super(
                "passcode_enter_finish",
                new kotlin.Pair<>(
                        "result",
                        "cancel"
                )
        );
    }

}
