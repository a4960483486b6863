/*
 * Fragment base that keeps listeners in an insertion-ordered set. Adding a listener already
 * present returns false and leaves the set unchanged; clearListeners empties it.
 */
package app.core;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class BaseListenerFragment extends Fragment {
    public final LinkedHashSet<FragmentListener> listeners = new LinkedHashSet<>();

    public boolean addListener(FragmentListener listener) {
        return this.listeners.add(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }
}
