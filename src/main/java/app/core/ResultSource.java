/*
 * Declares a source that reports results to a callback registered through setCallback.
 */
package app.core;

public interface ResultSource<T> {
    void setCallback(ResultCallback<T> callback);
    
    interface ResultCallback<T> {
        void onSubscribe(DisposableResource disposable);
        void onNext(T result);
        void onComplete();
        void onError(Throwable throwable);
    }
}
