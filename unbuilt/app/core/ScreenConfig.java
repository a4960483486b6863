/*
 * Abstract screen configuration holding a context, a title and two ScreenSlots; create returns a
 * ScreenConfigImpl built from those arguments.
 */
package app.core;

import android.content.Context;

public abstract class ScreenConfig {
  public static ScreenConfig create(Context context, ScreenSlot primary, ScreenSlot secondary,
      String title) {
    return new ScreenConfigImpl(context, primary, secondary, title);
  }

  public abstract Context getContext();

  public abstract String getTitle();

  public abstract ScreenSlot getPrimary();

  public abstract ScreenSlot getSecondary();
}
