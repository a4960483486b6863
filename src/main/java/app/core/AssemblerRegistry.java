/*
 * Keeps feed assemblers indexed two ways: keysById maps an integer id to a FeedKey, and
 * assemblersByKey maps that key to its FeedEntry, so a lookup by id goes from id to key to
 * assembler. register writes both maps, unregister and clear remove from both, and transferFrom
 * adopts live entries from another registry. The contents become outgoing protocol requests,
 * either one create request per id or whatever each assembler chooses to send. Both maps are
 * ConcurrentHashMap, so iterating them during concurrent changes does not throw.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Request;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AssemblerRegistry {

    public final ConcurrentHashMap assemblersByKey = new ConcurrentHashMap();

    public final ConcurrentHashMap keysById = new ConcurrentHashMap();

    public void transferFrom(AssemblerRegistry sourceRegistry,
                              FeedEventSource sourceSource,
                              FeedEventSource targetSource) {
        // Iterating ids rather than keys keeps each adopted assembler paired with its original id.
        for (Map.Entry entry : (Set<Map.Entry>) sourceRegistry.keysById.entrySet()) {
            Integer key = (Integer) entry.getKey();
            FeedKey dataKey = (FeedKey) sourceRegistry.keysById.get(key);
            if (dataKey != null) {
                FeedEntry assembler =
                        (FeedEntry) sourceRegistry.assemblersByKey.get(dataKey);
                // Disposed entries and keys already present here are skipped, so an existing
                // assembler is never replaced; if both registries hold key K, this registry keeps
                // its own entry for K.
                if (assembler != null && !assembler.isDisposed()
                        && !this.assemblersByKey.containsKey(dataKey)) {
                    // Rebinding happens before insertion, so the assembler is wired to the new
                    // sources by the time it is visible here.
                    assembler.bindSource(sourceSource);
                    assembler.bindTarget(targetSource);

                    this.keysById.put(key, dataKey);
                    this.assemblersByKey.put(dataKey, assembler);
                }
            }
        }
    }

    /**
     * Returns null when the id is unknown or its key has no assembler.
     */
    public FeedEntry findById(int id) {
        FeedKey dataKey = (FeedKey) this.keysById.get(id);
        return dataKey == null ? null : (FeedEntry) this.assemblersByKey.get(
                dataKey);
    }

    public FeedEntry findByKey(FeedKey dataKey) {
        return (FeedEntry) this.assemblersByKey.get(dataKey);
    }

    public List toCreateRequests() {
        if (this.keysById.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<CreateAssemblerRequest> requests =
                    new ArrayList(this.keysById.size());
            for (Map.Entry entry : (Set<Map.Entry>) this.keysById.entrySet()) {
                // Each request pairs the registry id with the provider id taken from that id's
                // key.
                IdentifiedProvider assemblerProvider = ((FeedKey) entry.getValue()).getProvider();
                requests.add(new CreateAssemblerRequest((Integer) entry.getKey(),
                        assemblerProvider.getId()));
            }
            return requests;
        }
    }

    public Collection getAssemblers() {
        // Returns the map's live values view, which reflects later registrations and removals.
        return this.assemblersByKey.values();
    }

    /**
     * force is passed to each assembler; one that returns null contributes nothing, so the list
     * may be shorter than the registry.
     */
    public List collectRequests(boolean force) {
        if (this.assemblersByKey.isEmpty()) {
            return Collections.emptyList();
        } else {
            List<Request> requests = new ArrayList(this.assemblersByKey.size());
            for (FeedEntry assembler : (Collection<FeedEntry>) this.assemblersByKey.values()) {
                Request request = assembler.createRequest(force);
                if (request != null) {
                    requests.add(request);
                }
            }
            return requests;
        }
    }

    /**
     * An existing key gets the new assembler, and an existing id is remapped to dataKey.
     */
    public void register(FeedKey dataKey, int id, FeedEntry assembler) {
        this.assemblersByKey.put(dataKey, assembler);
        this.keysById.put(id, dataKey);
    }

    public void unregister(FeedEntry assembler) {
        // A feed closed after reset() is no longer registered: nothing to remove.
        FeedKey dataKey = (FeedKey) this.keysById.remove(assembler.getId());
        // The key is found through the assembler's id first, because assemblersByKey can only be
        // emptied by key.
        if (dataKey != null) this.assemblersByKey.remove(dataKey);
    }

    public void clear() {
        this.keysById.clear();
        this.assemblersByKey.clear();
    }

    public void refreshAll() {
        for (FeedEntry assembler : (Collection<FeedEntry>) this.assemblersByKey.values()) {
            assembler.refresh();
        }
    }
}
