/*
 * Keeps a base snapshot, a current snapshot and a list of recorded event snapshots. recordEvent
 * merges each incoming parameter with the base value under the same key through
 * EventSnapshot.mergeParam and appends the result. reset installs a new base, sets current to a
 * clone of it and clears the events. clone deep-copies the base and each event but gives the copy
 * a current state cloned from the base rather than the current one.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StateHistory {
    public EventSnapshot baseState;
    public List<EventSnapshot> events;
    public EventSnapshot currentState;

    public StateHistory() {
        // The default constructor starts from placeholder snapshots with id 0 and no parameter
        // map.
        this.baseState = new EventSnapshot("", 0L, (Map) null);
        this.currentState = new EventSnapshot("", 0L, (Map) null);
        this.events = new ArrayList();
    }

    public final EventSnapshot getBaseState() {
        return this.baseState;
    }

    public final void recordEvent(String eventName, long eventId, Map<String, ? extends Object> map) {
        Map hashMap = new HashMap();
        // Merging reads from baseState, not currentState, and a null map throws
        // NullPointerException.
        for (String str : map.keySet()) {
            hashMap.put(str, EventSnapshot.mergeParam(str, this.baseState.getParam(str), map.get(str)));
        }
        // Events are appended in call order, and the base state is left untouched.
        this.events.add(new EventSnapshot(eventName, eventId, hashMap));
    }

    public final void reset(EventSnapshot state) {
        this.baseState = state;
        // Current starts as a clone, so reassigning it later does not replace the base object.
        this.currentState = (EventSnapshot) state.clone();
        this.events.clear();
    }

    @Override
    public final Object clone() {
        StateHistory copy = new StateHistory((EventSnapshot) this.baseState.clone());
        for (EventSnapshot event : this.events) {
            copy.events.add((EventSnapshot) event.clone());
        }
        return copy;
    }

    public final EventSnapshot getCurrentState() {
        return this.currentState;
    }

    public final void setCurrentState(EventSnapshot storeState) {
        // The given snapshot is stored by reference without cloning.
        this.currentState = storeState;
    }

    public final List<EventSnapshot> getEvents() {
        // Returns the live list, so callers' changes alter this history.
        return this.events;
    }

    public StateHistory(EventSnapshot baseState) {
        this.baseState = baseState;
        this.currentState = (EventSnapshot) baseState.clone();
        this.events = new ArrayList();
    }
}
