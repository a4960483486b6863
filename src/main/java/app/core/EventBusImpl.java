package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The UI event bus of a fragment, list or chart: an event fired from a source goes to every listener
 * but the source, then up to the parents, until one consumes it.
 */
public class EventBusImpl implements ItemTouchListener {

    public final List<ChartFeatureHost> listeners = new CopyOnWriteArrayList<>();
    public final List<ChartFeatureHost> parents = new CopyOnWriteArrayList<>();
    public boolean enabled = true;

    /**
     * Whether events go out; a bus dispatches only while enabled unless a subclass says otherwise.
     */
    public boolean shouldDispatch(boolean enabled) {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addListener(ChartFeatureHost listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChartFeatureHost listener) {
        listeners.remove(listener);
    }

    public void addParent(ChartFeatureHost parent) {
        if (!parents.contains(parent)) {
            parents.add(parent);
        }
    }

    public int size() {
        return listeners.size();
    }

    public boolean fireEvent(UiEvent event) {
        return fireEvent(null, event);
    }

    /**
     * True as soon as a listener or a parent consumes the event; the source itself is skipped.
     */
    public boolean fireEvent(Object source, UiEvent event) {
        if (event == null || !shouldDispatch(enabled)) {
            return false;
        }
        for (ChartFeatureHost listener : listeners) {
            if (listener != source && listener.handleEvent(event)) {
                return true;
            }
        }
        for (ChartFeatureHost parent : parents) {
            if (parent != source && parent.handleEvent(event)) {
                return true;
            }
        }
        return false;
    }

    public boolean dispatch(Object source, UiEvent event) {
        return fireEvent(source, event);
    }

    @Override
    public void onClear() {
        listeners.clear();
    }

    @Override
    public void registerListener(ChartFeatureHost listener) {
        addListener(listener);
    }

    @Override
    public void unregisterListener(ChartFeatureHost listener) {
        removeListener(listener);
    }

    @Override
    public void onDragEnd(UiEvent uiEvent) {
        fireEvent(uiEvent);
    }

    @Override
    public boolean onDragOver(ChartFeatureHost source, UiEvent uiEvent) {
        return fireEvent(source, uiEvent);
    }
}
