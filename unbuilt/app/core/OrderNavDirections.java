/*
 * Supplies a navigation action to the order fragment that carries no arguments.
 */
package app.core;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public abstract class OrderNavDirections {

  public static NavDirections toOrderFragment() {
    return new ActionOnlyNavDirections(R.id.toOrderFragment);
  }
}
