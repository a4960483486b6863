package app.core;

/**
 * Exposes a single string value.
 */
public interface ValueHolder4 {
    String getValue();
}
