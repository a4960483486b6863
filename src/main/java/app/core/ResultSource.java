package app.core;

/**
 * Source that reports subscribe, items, completion and errors through one callback.
 */
public interface ResultSource {
    void setCallback(ResultCallback callback);
    
    interface ResultCallback {
        void onSubscribe(DisposableResource disposable);
        void onNext(Object result);
        void onComplete();
        void onError(Throwable throwable);
    }
}
