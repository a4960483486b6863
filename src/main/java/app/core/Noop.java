/*
 * A static run method whose body is empty, so calling it has no effect.
 */
package app.core;

public abstract class Noop {
    public static void run() {
    }
}
