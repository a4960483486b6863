/*
 * Names the signup screen with a fixed string and offers one shared instance.
 */
package app.core;

public final class SignupScreen extends NamedParamsBase {
   public static final SignupScreen INSTANCE = new SignupScreen();

   public SignupScreen() {
      super("signup_screen");
   }
}
