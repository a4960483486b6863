/*
 * Returns a new StateSubject2 on each call, typed as StateSubject.
 */
package app.core;

import androidx.annotation.NonNull;

public abstract class DefaultFactories {

  @NonNull
  public static final StateSubject createStateSubject() {
    return new StateSubject2();
  }
}
