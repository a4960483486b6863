/*
 * Declares a sink that adds one method, put, taking any object.
 */
package app.core;

public interface ObjectSink extends ObjectSinkBase {
    void put(Object obj);
}
