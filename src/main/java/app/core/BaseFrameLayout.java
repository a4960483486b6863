/*
 * Abstract FrameLayout base whose no-argument constructor passes a null Context upward.
 */
package app.core;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {

  protected BaseFrameLayout() {
    super(null);
  }
}
