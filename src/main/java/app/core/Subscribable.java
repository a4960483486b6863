/*
 * Marker interface: a Subscription subtype that adds no members of its own.
 */
package app.core;

public interface Subscribable extends Subscription {}
