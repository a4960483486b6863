/*
 * Callback contract with one method, run, that takes no arguments and returns nothing.
 */
package app.core;

public interface Action {
    public void run();
}
