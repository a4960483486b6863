/*
 * Declares one accessor returning the AccountProvider that serves as this object's source.
 */
package app.core;

public interface HasPositionsActions {
     AccountProvider getSource();
}
