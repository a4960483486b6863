/*
 * Generic supplier returning an RxJava Observable of T from get.
 */
package app.core;

import io.reactivex.Observable;

public interface ObservableProvider<T> {

  public abstract Observable<T> get();
}
