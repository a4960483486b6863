/*
 * Analytics event for the login click, with no parameters, shared as INSTANCE.
 */
package app.core;

public final class LoginClickEvent extends AnalyticsEvent {
    public static final LoginClickEvent INSTANCE = new LoginClickEvent();

    public LoginClickEvent() {
        super("login_login_click");
    }
}
