/*
 * Always reports enabled: isEnabled returns true with no check.
 */
package app.core;

public abstract class FeatureFlags7 {

  public static boolean isEnabled() {
    return true;
  }
}
