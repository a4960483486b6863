package app.core;

/**
 * Static factory that returns a new SimpleValueHolder around the given value.
 */
public abstract class Wrappers {
    public static final ValueHolder wrap(Object value) {
        return new SimpleValueHolder(value);
    }
}
