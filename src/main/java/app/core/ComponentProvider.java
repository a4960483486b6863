/*
 * Interface exposing two getters: getTaskHandle returns a ResultSource and getClock returns an
 * AuthAction.
 */
package app.core;

public interface ComponentProvider {
    ResultSource getTaskHandle();

    AuthAction getClock();
}
