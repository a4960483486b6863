/*
 * Analytics event with the fixed name "login_forgot_password_click"; INSTANCE offers a shared
 * object.
 */
package app.core;

public final class LoginForgotPasswordClick extends AnalyticsEvent {
    public static final LoginForgotPasswordClick INSTANCE = new LoginForgotPasswordClick();

    public LoginForgotPasswordClick() {
        super("login_forgot_password_click");
    }
}
