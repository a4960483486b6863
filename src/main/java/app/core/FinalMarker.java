/*
 * A final, empty class with no fields or methods; it cannot be subclassed.
 */
package app.core;

public final class FinalMarker {
}
