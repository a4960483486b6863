package app.core;

import dagger.internal.Factory;

/**
 * Marker interface that adds nothing to Factory.
 */
public interface ExtendedMarker extends Factory {
}
