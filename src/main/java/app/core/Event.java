/*
 * Empty abstract base type that adds no state or behaviour of its own.
 */
package app.core;

public abstract class Event {
}
