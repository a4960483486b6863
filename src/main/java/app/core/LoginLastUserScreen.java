/*
 * Analytics event named login_last_user_screen. Its equals treats every instance of the class as
 * equal, and its hashCode is a fixed constant, so any instance matches INSTANCE in sets and maps.
 */
package app.core;

public final class LoginLastUserScreen extends AnalyticsEvent {
    public static final LoginLastUserScreen INSTANCE = new LoginLastUserScreen();

    public LoginLastUserScreen() {
        super("login_last_user_screen");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginLastUserScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 2000325303;
    }

    @Override
    public String toString() {
        return "Screen";
    }
}
