/*
 * Caches values by RequestKey using reference identity, so two equal but distinct keys get
 * separate entries; put returns the value it replaced.
 */
package app.core;

import java.util.IdentityHashMap;
import java.util.Map;

public class IdentityCache {
    public final Map store = new IdentityHashMap();

    public Object get(RequestKey key) {
        return store.get(key);
    }

    public Object put(RequestKey key, Object value) {
        return store.put(key, value);
    }
}
