package app.core;

/**
 * Declares no members.
 */
public abstract class EmptyBase {
}
