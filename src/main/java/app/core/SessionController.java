/*
 * Contract exposing a state stream and accepting actions by name.
 */
package app.core;

import io.reactivex.Observable;

public interface SessionController<T> {
  Observable<T> getState();

  void dispatch(String actionName);
}
