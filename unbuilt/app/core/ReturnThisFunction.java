/*
 * Native script function created under the given name; every call ignores the context and the
 * arguments and returns this function object.
 */
package app.core;

import java.util.List;

public final class ReturnThisFunction extends NativeFunction {
    public ReturnThisFunction(ScriptHost host, String str) {
        super(str);
    }

    @Override
    public final ScriptValue call(EvaluationContext evaluationContext, List list) {
        return this;
    }
}
