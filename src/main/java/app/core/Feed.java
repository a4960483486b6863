package app.core;

/**
 * One subscription: the request the client sends (again on every change) and the latest result
 * the server pushed for it.
 */
public interface Feed {
    void addListener(FeedEventSource.FeedCallback listener);

    void removeListener(FeedEventSource.FeedCallback listener);

    /** Sends req as the feed's new request. */
    void updateRequest(NodeHandle req);

    /** The request last set, or null before the first one. */
    NodeHandle currentRequest();

    /** The latest result, or null before the first one. */
    NodeHandle currentResult();

    /** Ends the subscription; the server is told to drop it. */
    void close();
}
