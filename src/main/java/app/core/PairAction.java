package app.core;

/**
 * Callback that takes two arguments and returns nothing.
 */
public interface PairAction {

    /**
     * Performs this operation on the given arguments.
     *
     * @param t the first input argument
     * @param u the second input argument
     */
    void accept(Object t, Object u);
}
