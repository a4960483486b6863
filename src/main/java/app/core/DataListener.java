package app.core;

import com.fenvetro.pipestone.api.util.ListTO;

/** Gets the list a LoadGuard loaded. */
public interface DataListener {
    void onDataLoaded(ListTO result);
}
