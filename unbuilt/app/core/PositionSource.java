/*
 * Adds a list of positions and an emptiness check on top of three wider interfaces.
 */
package app.core;

import java.util.List;

public interface PositionSource extends Navigable, ItemsProvider, StateProvider {
    List getPositions();

    boolean isEmpty();
}
