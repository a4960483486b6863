package app.core;

/**
 * Abstract class that declares no members, state or behaviour.
 */
public abstract class PlaceholderBase3 {
}
