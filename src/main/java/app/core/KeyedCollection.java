/*
 * A Collection of T that also exposes a Set of keys of type K.
 */
package app.core;

import java.util.Collection;
import java.util.Set;

public interface KeyedCollection<K, T> extends Collection<T> {
    Set<K> getKeys();
}
