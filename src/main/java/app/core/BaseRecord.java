/*
 * An empty abstract base class that declares no state or behavior.
 */
package app.core;

public abstract class BaseRecord {
}
