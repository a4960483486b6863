/*
 * Marker interface that extends TypeBound and adds no members.
 */
package app.core;

public interface Marker6 extends TypeBound {
}
