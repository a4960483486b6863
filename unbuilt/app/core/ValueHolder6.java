package app.core;

/**
 * Single-member interface exposing a value as an Observable.
 */
public interface ValueHolder6 {

    /**
     * Returns a value observable.
     *
     * @return a value observable.
     */
    Observable getValue();
}
