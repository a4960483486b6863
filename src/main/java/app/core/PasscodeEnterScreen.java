/*
 * Names the passcode entry screen with a fixed string and offers one shared instance.
 */
package app.core;

public final class PasscodeEnterScreen extends NamedParamsBase {
   public static final PasscodeEnterScreen INSTANCE = new PasscodeEnterScreen();

   public PasscodeEnterScreen() {
      super("passcode_enter_screen");
   }
}
