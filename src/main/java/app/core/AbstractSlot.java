/*
 * Empty abstract superclass; it adds no state or behaviour to subclasses.
 */
package app.core;

public abstract class AbstractSlot {
}
