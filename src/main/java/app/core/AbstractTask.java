/*
 * Empty abstract class that subclasses extend for a common type, with no behaviour.
 */
package app.core;

public abstract class AbstractTask {
}
