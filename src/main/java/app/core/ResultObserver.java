package app.core;

/**
 * Observer that gets a subscription handle, values and errors.
 */
public interface ResultObserver {
    void onNext(Object value);

    void onSubscribe(ResourceHandle handle);

    void onError(Throwable error);
}
