/*
 * Empty abstract base type; it declares no members or behavior.
 */
package app.core;

public abstract class AbstractMarker8 {
}
