/*
 * Declares an empty abstract class that defines no state or behavior.
 */
package app.core;

public abstract class AbstractBaseMarkerU {}
