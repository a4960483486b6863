package app.core;

public interface StateProvider2 {
    /**
     * Returns a raw Observable; this interface does not declare its element type.
     */
    Observable getState();
}
