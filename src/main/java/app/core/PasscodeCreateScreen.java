/*
 * Screen event named "passcode_create_screen" that carries one fixed parameter, source set to
 * "onboard"; INSTANCE is a shared object.
 */
package app.core;

public final class PasscodeCreateScreen extends NamedParamsBase {

  public static final PasscodeCreateScreen INSTANCE = new PasscodeCreateScreen();

  public PasscodeCreateScreen() {
    super("passcode_create_screen", java.util.Collections.singletonMap("source", "onboard"));
  }
}
