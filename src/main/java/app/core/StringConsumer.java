/*
 * Declares a callback that accepts a single String value.
 */
package app.core;

public interface StringConsumer {
    void accept(String value);
}
