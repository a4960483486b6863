/*
 * Holds one SharedValue created when the class loads; getInstance always returns that same object.
 */
package app.core;

public abstract class SharedInstance {
  public static final SharedValue INSTANCE = new SharedValue();

  public static SharedValue getInstance() {
    return INSTANCE;
  }
}
