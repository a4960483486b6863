/*
 * Single-method callback that receives each Event passed to it.
 */
package app.core;

public interface EventCallback {
    void onEvent(Event event);
}
