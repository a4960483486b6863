package app.core;

/**
 * Something that can go back to its initial state.
 */
public interface StateResettable {
    void resetState();
}
