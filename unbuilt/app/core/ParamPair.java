/*
 * Immutable holder for two ResultFunction values: first takes the mutableResultFun argument and
 * second the immutableResultFun argument.
 */
package app.core;

public final class ParamPair {
    public final ResultFunction first;
    public final ResultFunction second;

    public ParamPair(ResultFunction mutableResultFun, ResultFunction immutableResultFun) {
        this.first = mutableResultFun;
        this.second = immutableResultFun;
    }
}
