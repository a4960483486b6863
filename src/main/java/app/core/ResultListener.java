package app.core;

/** Receives a result callback. */
public interface ResultListener {

    /**
     * Called with the result object once it is delivered.
     */
    void onResult(ResultStreamObserver observer);
}
