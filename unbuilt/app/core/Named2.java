package app.core;

/**
 * Declares a single accessor that returns the object's Name.
 */
public interface Named2 {

    public Name getName();

}
