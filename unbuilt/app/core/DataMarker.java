package app.core;

/**
 * Marker interface.
 */
public interface DataMarker extends TypeMarker {
}
