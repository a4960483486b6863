/*
 * Declares an abstract class whose body is empty.
 */
package app.core;

public abstract class AbstractBaseMarkerW {}
