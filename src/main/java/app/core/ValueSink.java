/*
 * Abstracts anything that takes a Callback block through one method.
 */
package app.core;

public interface ValueSink {
    void accept(Callback block);
}
