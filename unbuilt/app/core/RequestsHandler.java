package app.core;

/**
 * execute returns its result as Object. release takes the same request type.
 */
public interface RequestsHandler {
    public void release(HandlerRequest request);

    public Object execute(HandlerRequest request, CoroutineCallback callback);
}
