package app.core;

/**
 * Declares no members; it only serves as a common supertype.
 */
public abstract class AbstractPlaceholder {

}
