package app.core;

/**
 * Abstract subclass of ResultBase that adds no members of its own.
 */
public abstract class ResultBase2 extends ResultBase {
}
