/*
 * Looks up an object by string code, with a coroutine callback.
 */
package app.core;

public interface KeyedLookup {
    Object lookup(String code, CoroutineCallback callback);
}
