/*
 * A singleton Observable whose subscribe passes the observer to EmptyDisposable.g, and whose call
 * returns null.
 */
package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyOrderCallable extends Observable implements ResultCallable {
  public static final Observable INSTANCE = new EmptyOrderCallable();

  @Override
  public void subscribeActual(Observer2 observer) {
    EmptyDisposable.g(observer);
  }

  @Override
  public Object call() {
    return null;
  }
}
