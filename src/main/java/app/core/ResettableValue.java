package app.core;

public class ResettableValue {
    public final Object initial;
    public Object current;

    public ResettableValue(Object initial) {
        this.initial = initial;
        this.current = initial;
    }

    public Object getCurrent() {
        return this.current;
    }

    /**
     * Null resets current to initial. Returns true only if current changed. The constructor value
     * must be non-null, or the equals call throws.
     */
    public boolean update(Object value) {
        Object next = value == null ? this.initial : value;
        if (!this.current.equals(next)) {
            this.current = next;
            return true;
        }
        return false;
    }
}
