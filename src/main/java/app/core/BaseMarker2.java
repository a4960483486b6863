/*
 * Empty abstract class declaring no fields or methods.
 */
package app.core;

public abstract class BaseMarker2 { }
