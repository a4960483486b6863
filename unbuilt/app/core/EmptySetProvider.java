/*
 * Value provider whose get returns the shared, immutable, untyped empty set.
 */
package app.core;

import java.util.Collections;

public final class EmptySetProvider implements ValueProvider {

    @Override
    public final Object get() {
        return Collections.EMPTY_SET;
    }
}
