package app.core;

import com.fenvetro.aurora.mobile.Platform;

/**
 * Returns the platform of the current target.
 */
public abstract class PlatformProvider {

  /**
   * Always returns Android.
   */
  public static final Platform currentPlatform() {
    return Platform.Android;
  }
}
