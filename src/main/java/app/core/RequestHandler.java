package app.core;

/**
 * Takes a request id, request text and CoroutineCallback, and returns an untyped result.
 */
public interface RequestHandler {

    Object handle(long requestId, String request, CoroutineCallback callback);
}
