/*
 * Screen event that passes only the name "theme_screen"; INSTANCE is a shared object.
 */
package app.core;

public final class ThemeScreen extends NamedParamsBase {

  public static final ThemeScreen INSTANCE = new ThemeScreen();

  public ThemeScreen() {
    super("theme_screen");
  }
}
