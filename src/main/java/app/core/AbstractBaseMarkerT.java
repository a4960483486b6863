/*
 * Declares an abstract class with no members at all.
 */
package app.core;

public abstract class AbstractBaseMarkerT {}
