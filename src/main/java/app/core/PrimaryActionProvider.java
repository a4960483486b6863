/*
 * Contract for objects that expose one AuthAction as their primary action.
 */
package app.core;

public interface PrimaryActionProvider {
    AuthAction getPrimaryAction();
}
