package app.core;

/**
 * The extra callback argument lets the call suspend; the result may be a value or a suspension
 * marker.
 */
public interface StudyRequestSender {
    Object request(String first, String second, String third, CoroutineCallback coroutineCallback);
}
