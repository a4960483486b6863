/*
 * Analytics event for a password visibility toggle that carries the new visible state under
 * "value".
 */
package app.core;

public final class LoginPasswordVisibilityClick extends AnalyticsEvent {
   public LoginPasswordVisibilityClick(boolean visible) {
      super("login_password_visibility_click", PairFactory.of("value", Boolean.valueOf(visible)));
   }
}
