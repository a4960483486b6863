/*
 * Declares no members of its own and only extends CallbackBase.
 */
package app.core;

public interface ValueSource extends CallbackBase {
}
