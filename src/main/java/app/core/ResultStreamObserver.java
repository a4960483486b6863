package app.core;

/**
 * Subscriber of reactive results
 *
 * @param <T> Type of supported elements
 */
public interface ResultStreamObserver<T> {
    /**
     * Invoked during subscription
     * @param base ResourceHandle item given during subscription
     */
    void onSubscribe(ResourceHandle base);

    /**
     * Invoked when result ready
     * @param element element to be processed
     */
    void onNext(T element);

    /**
     * Invoked if something goes wrong
     *
     * @param error throwable to be processed
     */
    void onError(Throwable error);

    /**
     * Called on complete state of subscription
     */
    void onComplete();
}
