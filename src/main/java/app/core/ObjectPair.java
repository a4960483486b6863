/*
 * Holds two untyped references in final fields, exposed through getters; neither is checked, so
 * either may be null.
 */
package app.core;

public class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getSecond() {
        return second;
    }

    public Object getFirst() {
        return first;
    }
}
