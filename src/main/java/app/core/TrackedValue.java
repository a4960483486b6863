package app.core;

import java.util.Objects;

/**
 * One field of a data holder: its current value, and whether an update changed it (so the holder
 * announces a change only when one happened).
 */
public final class TrackedValue {

    private Object value;

    public TrackedValue(Object initial) {
        this.value = initial;
    }

    public Object get() {
        return value;
    }

    public void set(Object newValue) {
        value = newValue;
    }

    /** Sets the value; true when it differs from the one held before. */
    public boolean update(Object newValue) {
        if (Objects.equals(value, newValue)) {
            return false;
        }
        value = newValue;
        return true;
    }
}
