/*
 * Supplies one boolean value on demand through getBoolean.
 */
package app.core;

public interface BooleanSource {
    boolean getBoolean();
}
