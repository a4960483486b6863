package app.core;

/**
 * Marker interface that adds nothing to Lazy2.
 */
public interface ExtendedMarker extends Lazy2 {
}
