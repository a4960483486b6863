package app.core;

public class ValueHolder7 {
    public final Object initial;
    public Object current;

    public ValueHolder7(Object clz) {
        this.initial = clz;
        this.current = clz;
    }

    public Object getCurrent() {
        return this.current;
    }

    /**
     * Null resets current to initial. Returns true only if current changed. The constructor value
     * must be non-null, or the equals call throws.
     */
    public boolean update(Object clz) {
        Object v = clz == null ? this.initial : clz;
        if (!this.current.equals(v)) {
            this.current = v;
            return true;
        }
        return false;
    }
}
