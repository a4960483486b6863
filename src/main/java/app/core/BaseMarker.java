/*
 * Declares an empty abstract class that carries no state or behavior itself.
 */
package app.core;

public abstract class BaseMarker {}
