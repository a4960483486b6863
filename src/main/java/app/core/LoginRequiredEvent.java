/*
 * Defines the analytics event login_last_user_finish, which carries result set to login required,
 * with a shared INSTANCE.
 */
package app.core;

public final class LoginRequiredEvent extends AnalyticsEvent {

    public static final LoginRequiredEvent INSTANCE = new LoginRequiredEvent();

    public LoginRequiredEvent() {
        super(
                "login_last_user_finish",
                new kotlin.Pair<>(
                        "result",
                        "login required"
                )
        );
    }

    /**
     * Any LoginRequiredEvent equals any other, so hashCode returns one fixed constant to stay
     * consistent with equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginRequiredEvent)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -1114412296;
    }

    @Override
    public String toString() {
        return "LoginRequired";
    }
}
