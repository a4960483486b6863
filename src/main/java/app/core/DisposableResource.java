/*
 * Contract for objects that release their resources through a single dispose call.
 */
package app.core;

public interface DisposableResource {
    void dispose();
}
