/*
 * Declares a single call that produces a Flow2.
 */
package app.core;

public interface Producer {
    Flow2 invoke();
}
