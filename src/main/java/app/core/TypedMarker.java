/*
 * Declares a marker subtype of Marker that adds no members of its own.
 */
package app.core;

public interface TypedMarker extends Marker {}
